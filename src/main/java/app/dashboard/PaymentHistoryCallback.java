/*
 * Handles the payment-history reply for DashboardFragment. Its "data" array is turned into Payment
 * objects with Gson, using the type from PaymentListType. On the first page those objects replace
 * the fragment's list, and on later pages they are appended, after which the adapter is notified.
 * When no rows arrive and the list is still empty, an empty-state message is shown. All fragment
 * state is reached through its static accessors, and every step runs within a single onResult
 * call.
 */
package app.dashboard;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ids.ViewIds;
import app.config.ResultListener;

import com.taltadex.htf.R;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import android.support.v4.content.ContextCompat;
import com.google.gson.Gson;

public final class PaymentHistoryCallback implements ResultListener {
    public final DashboardFragment fragment;

    @Override
    public void onResult(String result) {
        try {
            // A null reply returns early, leaving loadingPayments and the refresh spinner as they
            // were.
            if (result == null) {
                return;
            }
            if (DashboardFragment.access$getPaymentPage$p(this.fragment) == 0) {
                SwipeRefreshLayout swipeRefreshLayout = DashboardFragment.access$getRootView$p(this.fragment).findViewById(ViewIds.refresh);
                Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout, "rootView.refresh");
                swipeRefreshLayout.setRefreshing(false);
            }
            // Loading is marked finished for any non-null reply, even one without rows.
            DashboardFragment.access$setLoadingPayments$p(this.fragment, false);
            // optJSONArray returns null when "data" is absent or not an array, which then follows
            // the no-rows path.
            JSONArray data = new JSONObject(result).optJSONArray("data");
            if (data != null && data.length() > 0) {
                Type type = new PaymentListType().getType();
                if (DashboardFragment.access$getPaymentPage$p(this.fragment) == 0) {
                    // On the first page the list is cleared first, so a refreshed page 0 replaces
                    // old rows instead of adding to them.
                    DashboardFragment.access$getPayments$p(this.fragment).clear();
                }
                DashboardFragment.access$getPayments$p(this.fragment).addAll(new Gson().fromJson(data.toString(), type));
                // notifies the adapter's observers that the data set changed
                DashboardFragment.access$getPaymentAdapter$p(this.fragment).notifyDataSetChanged();
            } else if (DashboardFragment.access$getPayments$p(this.fragment).size() == 0) {
                LinearLayout emptyView = DashboardFragment.access$getRootView$p(this.fragment).findViewById(ViewIds.ll_PaymentHistory_empty);
                Intrinsics.checkExpressionValueIsNotNull(emptyView, "rootView.ll_PaymentHistory_empty");
                emptyView.setVisibility(View.VISIBLE);
                TextView emptyText = DashboardFragment.access$getRootView$p(this.fragment).findViewById(ViewIds.tv_PaymentHistory_empty);
                Intrinsics.checkExpressionValueIsNotNull(emptyText, "rootView.tv_PaymentHistory_empty");
                emptyText.setText(this.fragment.getString(R.string.no_payment_history_found));
                ((TextView) DashboardFragment.access$getRootView$p(this.fragment).findViewById(ViewIds.tv_PaymentHistory_empty)).setTextColor(ContextCompat.getColor(DashboardFragment.access$getContext$p(this.fragment), R.color.colorTextLight));
                return;
            }
            LinearLayout emptyView = DashboardFragment.access$getRootView$p(this.fragment).findViewById(ViewIds.ll_PaymentHistory_empty);
            Intrinsics.checkExpressionValueIsNotNull(emptyView, "rootView.ll_PaymentHistory_empty");
            emptyView.setVisibility(View.GONE);
        } catch (Throwable thrown) {
            // Rethrows whatever was caught, including the checked JSONException, without declaring
            // or wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    public PaymentHistoryCallback(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
