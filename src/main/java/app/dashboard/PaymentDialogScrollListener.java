/*
 * Paging hook for the dashboard's payment list. When EndlessRecyclerOnScrollListener reports the
 * end of the list, it raises paymentPage through DashboardFragment's access$ accessors and calls
 * loadPayments, unless loadingPayments is set.
 */
package app.dashboard;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.prefs.EndlessRecyclerOnScrollListener;

/**
 * Raises paymentPage and reloads payments at the list end, with no minimum item count.
 */
public final class PaymentDialogScrollListener extends EndlessRecyclerOnScrollListener {
    public final DashboardFragment fragment;

    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        // Unlike PaymentQuietScrollListener, this leaves showProgress unchanged. The load may
        // therefore still show a progress dialog.
        if (!DashboardFragment.access$isLoadingPayments$p(this.fragment)) {
            // The page is raised before loading, so the load that follows sees the new value.
            // Example: page 2 becomes 3, and then the load starts.
            DashboardFragment.access$setPaymentPage$p(this.fragment, DashboardFragment.access$getPaymentPage$p(this.fragment) + 1);
            DashboardFragment.access$loadPayments(this.fragment);
        }
    }

    public PaymentDialogScrollListener(DashboardFragment owner, LinearLayoutManager unusedManager, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = owner;
    }
}
