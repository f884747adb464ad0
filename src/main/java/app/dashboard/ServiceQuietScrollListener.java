/*
 * Pages the dashboard's service list: when the RecyclerView reaches its end, this listener moves
 * the owning DashboardFragment to its next service page and starts a load. It reads and writes the
 * fragment's loading flag, progress flag and page counter through its static accessors.
 */
package app.dashboard;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.prefs.EndlessRecyclerOnScrollListener;

/**
 * Loads the next services page when the list is scrolled to its end.
 */
public final class ServiceQuietScrollListener extends EndlessRecyclerOnScrollListener {
    public final DashboardFragment fragment;

    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        // Runs only while loadingServices is false. With fewer than 10 items loaded, no further
        // page is requested.
        if (!DashboardFragment.access$isLoadingServices$p(this.fragment) && totalItemsCount >= 10) {
            // Setting showProgress to false makes the following load run without a progress dialog.
            DashboardFragment.access$setShowProgress$p(this.fragment, false);
            // The page counter goes up before loadServices runs, so the load fetches the new page.
            DashboardFragment.access$setServicePage$p(this.fragment, DashboardFragment.access$getServicePage$p(this.fragment) + 1);
            DashboardFragment.access$loadServices(this.fragment);
        }
    }

    /**
     * Only layoutManager reaches the superclass; the second LinearLayoutManager parameter is never
     * stored.
     */
    public ServiceQuietScrollListener(DashboardFragment owner, LinearLayoutManager unusedManager, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = owner;
    }
}
