/*
 * Paging hook for the dashboard's service list. At the end of the list it raises servicePage
 * through DashboardFragment's access$ accessors and calls loadServices, unless loadingServices is
 * set.
 */
package app.dashboard;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.prefs.EndlessRecyclerOnScrollListener;

/**
 * Raises servicePage and reloads services at the list end, with no minimum item count.
 */
public final class ServiceDialogScrollListener extends EndlessRecyclerOnScrollListener {
    public final DashboardFragment fragment;

    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        // Unlike ServiceQuietScrollListener, this leaves showProgress unchanged. The load may
        // therefore still show a progress dialog.
        if (!DashboardFragment.access$isLoadingServices$p(this.fragment)) {
            // The page is raised first, so the load that follows sees it. Example: page 1 becomes
            // 2, and then loadServices runs.
            DashboardFragment.access$setServicePage$p(this.fragment, DashboardFragment.access$getServicePage$p(this.fragment) + 1);
            DashboardFragment.access$loadServices(this.fragment);
        }
    }

    public ServiceDialogScrollListener(DashboardFragment owner, LinearLayoutManager unusedManager, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = owner;
    }
}
