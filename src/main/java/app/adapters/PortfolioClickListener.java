package app.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.chat.model.ServiceDetail;

import com.taltadex.htf.activities.PortfolioDetailsActivity;

/**
 * Opens the details screen for the portfolio item in the tapped row.
 */
public final class PortfolioClickListener implements View.OnClickListener {
    public final PortfolioAdapter.PortfolioViewHolder holder;

    public PortfolioClickListener(PortfolioAdapter.PortfolioViewHolder portfolioViewHolder) {
        this.holder = portfolioViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The position is read at click time, so it follows rows that have moved since binding.
        // A row with no current position (being removed or laid out) ignores the tap.
        if (this.holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
        Object item = this.holder.adapter.portfolios.get(this.holder.getAdapterPosition());

        ServiceDetail serviceDetail = (ServiceDetail) item;

        PortfolioDetailsActivity.start(this.holder.adapter.activity, serviceDetail);
    }
}
