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

    public PortfolioScrollListener(PortfolioFragment p, LinearLayoutManager manager, LinearLayoutManager layoutManager) {
        super(layoutManager);
        portfolio = p;
    }

    @Override
    public void onLoadMore(int i, int i2, RecyclerView recyclerView) {
        // No new page is asked for while a request is in flight, or while i2 is below 10.
        if (!PortfolioFragment.isLoading(this.portfolio) && i2 >= 10) {
            PortfolioFragment.setPage(this.portfolio, PortfolioFragment.getPage(this.portfolio) + 1);
            PortfolioFragment.reloadPortfolio(this.portfolio);
        }
    }
}
