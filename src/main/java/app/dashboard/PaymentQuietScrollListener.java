/*
 * Pages the payment list without a progress dialog. At the end of the list it clears showProgress,
 * raises paymentPage and calls loadPayments, all through DashboardFragment's access$ accessors. It
 * does nothing while loadingPayments is set.
 */
package app.dashboard;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.prefs.EndlessRecyclerOnScrollListener;

/**
 * Loads the next payment page when the list is scrolled to its end.
 */
public final class PaymentQuietScrollListener extends EndlessRecyclerOnScrollListener {
    public final DashboardFragment fragment;

    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        // Runs only while loadingPayments is false. With fewer than 10 items loaded, no further
        // page is requested.
        if (!DashboardFragment.access$isLoadingPayments$p(this.fragment) && totalItemsCount >= 10) {
            // Setting showProgress to false makes the following load run without a progress dialog.
            DashboardFragment.access$setShowProgress$p(this.fragment, false);
            // Both showProgress and the page are set before loadPayments runs. Example: 10 items
            // loaded on page 0 gives page 1 and a quiet load, while 9 items loaded requests
            // nothing.
            DashboardFragment.access$setPaymentPage$p(this.fragment, DashboardFragment.access$getPaymentPage$p(this.fragment) + 1);
            DashboardFragment.access$loadPayments(this.fragment);
        }
    }

    public PaymentQuietScrollListener(DashboardFragment owner, LinearLayoutManager unusedManager, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = owner;
    }
}
