package app.dashboard;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.prefs.EndlessRecyclerOnScrollListener;

/**
 * Requests the next portfolio page from the fragment each time onLoadMore fires and the conditions
 * below hold.
 */
public final class PortfolioScrollListener extends EndlessRecyclerOnScrollListener {
    public final PortfolioFragment portfolio;

    public PortfolioScrollListener(PortfolioFragment owner, LinearLayoutManager unusedManager, LinearLayoutManager layoutManager) {
        super(layoutManager);
        portfolio = owner;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        // No new page is asked for while a request is in flight, or while fewer than 10 items are loaded.
        if (!PortfolioFragment.isLoading(this.portfolio) && totalItemsCount >= 10) {
            PortfolioFragment.setPage(this.portfolio, PortfolioFragment.getPage(this.portfolio) + 1);
            PortfolioFragment.reloadPortfolio(this.portfolio);
        }
    }
}
