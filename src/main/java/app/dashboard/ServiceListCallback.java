/*
 * Turns one JSON reply from the service list request into changes on ServiceListFragment, reading
 * and writing its state only through that class's static accessors. It first ends the loading
 * state, then either parses the data array with Gson and ServiceBookingListType into the shared
 * services list and notifies the adapter, or shows the empty message. Any exception is rethrown
 * unchanged through sneakyThrow.
 */
package app.dashboard;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltadex.htf.R;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ids.ViewIds;
import app.config.ResultListener;
import kotlin.jvm.internal.Intrinsics;
import android.support.v4.content.ContextCompat;
import com.google.gson.Gson;

/**
 * Handles one page of services. A page that comes while paymentPage is 0 replaces the list, and
 * other pages append to it. An empty result shows the empty view only when no services are held.
 */
public final class ServiceListCallback implements ResultListener {

    public final ServiceListFragment host;
    public ServiceListCallback(ServiceListFragment host) {
        this.host = host;
    }

    @Override
    public void onResult(String response) {
        try {
            // A null reply is ignored, leaving the loading flag and spinner as they were.
            if (response != null) {
                // The spinner is stopped only while paymentPage (not servicePage) is 0.
                if (ServiceListFragment.getPaymentPage(host) == 0) {
                    SwipeRefreshLayout refresh = ServiceListFragment.getRootView(host).findViewById(ViewIds.refresh);
                    Intrinsics.checkExpressionValueIsNotNull(refresh, "rootView.refresh");
                    refresh.setRefreshing(false);
                }
                // Cleared before parsing, so the flag is already false if parsing then throws.
                ServiceListFragment.setLoadingServices(host, false);
                // optJSONArray gives null when data is missing or is not an array; both count as
                // an empty page.
                JSONArray dataArray = new JSONObject(response).optJSONArray("data");
                if (dataArray == null || dataArray.length() <= 0) {
                    // Examples: 0 held services and an empty page show the empty view and return;
                    // 5 held services and an empty page fall through, hide the empty view and keep
                    // all 5.
                    if (ServiceListFragment.getServices(host).size() == 0) {
                        LinearLayout emptyView = ServiceListFragment.getRootView(host).findViewById(ViewIds.ll_empty);
                        Intrinsics.checkExpressionValueIsNotNull(emptyView, "rootView.ll_empty");
                        emptyView.setVisibility(View.VISIBLE);
                        TextView emptyText = ServiceListFragment.getRootView(host).findViewById(ViewIds.tv_empty);
                        Intrinsics.checkExpressionValueIsNotNull(emptyText, "rootView.tv_empty");
                        emptyText.setText(host.getString(R.string.no_service_found));
                        ((TextView) ServiceListFragment.getRootView(host).findViewById(ViewIds.tv_empty)).setTextColor(ContextCompat.getColor(ServiceListFragment.getContext(host), R.color.colorTextLight));
                        return;
                    }
                } else {
                    Gson gson = new Gson();
                    Type bookingListType = new ServiceBookingListType().getType();
                    // Cleared only for a non-empty page while paymentPage is 0; an empty page
                    // keeps the old list.
                    if (ServiceListFragment.getPaymentPage(host) == 0) {
                        ServiceListFragment.getServices(host).clear();
                    }
                    // With paymentPage 2, 10 held and 3 parsed services, the list grows to 13
                    // before the adapter is notified.
                    ServiceListFragment.getServices(host).addAll(gson.fromJson(dataArray.toString(), bookingListType));
                    ServiceListFragment.getServiceAdapter(host).notifyDataSetChanged();
                }
                // Reached after any non-empty page, and after an empty page while services are
                // still held.
                LinearLayout emptyView = ServiceListFragment.getRootView(host).findViewById(ViewIds.ll_empty);
                Intrinsics.checkExpressionValueIsNotNull(emptyView, "rootView.ll_empty");
                emptyView.setVisibility(View.GONE);
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast throws the caught Throwable as it is.
        throw (T) thrown;
    }
}
