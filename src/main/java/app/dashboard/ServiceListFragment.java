/*
 * Exposes DashboardFragment's private state to code that holds a ServiceListFragment. Each static
 * method casts its argument to DashboardFragment and forwards to the matching access$ accessor.
 * Reading the payment page, root view, services list, context or adapter, or setting
 * loadingServices, therefore goes straight to the dashboard.
 */
package app.dashboard;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import java.util.ArrayList;

import app.adapters.ServicesAdapter;

/**
 * The dashboard (DashboardFragment extends it) under the name ServiceListCallback uses, with the
 * accessors that callback calls: the dashboard's own access$ accessors under other names.
 */
public abstract class ServiceListFragment extends Fragment {

    public static int getPaymentPage(ServiceListFragment fragment) {
        // Any subclass other than DashboardFragment makes this cast, and those in the methods
        // below, throw ClassCastException.
        return DashboardFragment.access$getPaymentPage$p((DashboardFragment) fragment);
    }

    public static View getRootView(ServiceListFragment fragment) {
        return DashboardFragment.access$getRootView$p((DashboardFragment) fragment);
    }

    public static void setLoadingServices(ServiceListFragment fragment, boolean loadingServices) {
        // Clearing the flag here lets ServiceDialogScrollListener request the next page again,
        // since it skips while the flag is set.
        DashboardFragment.access$setLoadingServices$p((DashboardFragment) fragment, loadingServices);
    }

    public static ArrayList getServices(ServiceListFragment fragment) {
        return DashboardFragment.access$getServices$p((DashboardFragment) fragment);
    }

    /**
     * Being static with one argument, this overloads rather than overrides Fragment's own
     * getContext().
     */
    public static Context getContext(ServiceListFragment fragment) {
        return DashboardFragment.access$getContext$p((DashboardFragment) fragment);
    }

    public static ServicesAdapter getServiceAdapter(ServiceListFragment fragment) {
        return DashboardFragment.access$getServiceAdapter$p((DashboardFragment) fragment);
    }
}
