/*
 * Lists ServiceDetail portfolio entries; each row shows a preview image, a localized name and
 * description, and a nested two-column grid of tags. onCreateViewHolder inflates row_portfolio and
 * attaches a PortfolioClickListener. onBindViewHolder fills the row from the entry at its position
 * and builds a fresh TagAdapter for the inner RecyclerView. The tags field is overwritten on every
 * bind, so it only holds the tags of the row bound last. The AppSession language picks between the
 * plain fields and the en-prefixed ones.
 */
package app.adapters;

import kotlin.collections.CollectionsKt;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ids.ViewIds;
import app.chat.model.ServiceDetail;
import app.chat.model.ServiceImage;
import app.chat.model.ServiceTag;
import app.config.ApiConfig;
import app.prefs.AppSession;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.taltadex.htf.R;

import kotlin.jvm.internal.Intrinsics;

import app.util.AppUtils;

import java.util.ArrayList;

public final class PortfolioAdapter extends RecyclerView.Adapter<PortfolioAdapter.PortfolioViewHolder> {
    public Activity activity;
    /**
     * Stored by reference; getItemCount and onBindViewHolder read it directly.
     */
    public ArrayList<ServiceDetail> portfolios;
    /**
     * Starts as an empty list and is replaced by each bound portfolio's tags; it is read only
     * inside onBindViewHolder.
     */
    public ArrayList<ServiceTag> tags;

    @Override
    public void onBindViewHolder(PortfolioViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkParameterIsNotNull(holder, "holder");
            throw null;
        }
        ServiceDetail portfolio = portfolios.get(position);
        Intrinsics.checkExpressionValueIsNotNull(portfolio, "arrPortfolio[position]");
        ArrayList<ServiceImage> images = portfolio.images;
        // A null images list skips the preview. getLastIndex is size minus one, so an empty list
        // gives -1 and the loop is skipped as well.
        if (images != null) {
            int imageIndex = 0;
            int lastIndex = CollectionsKt.getLastIndex(images);
            if (lastIndex >= 0) {
                // Only images flagged as default are loaded into the preview
                while (true) {
                    // A null isDefault counts as not default. For example, flags [0, 1, null] load
                    // only index 1; with two entries flagged 1, both requests go to the same
                    // ImageView one after the other.
                    Integer num = portfolio.images.get(imageIndex).isDefault;
                    if (num != null && num.intValue() == 1) {
                        RequestCreator request = AppUtils.load(new StringBuilder().append(ApiConfig.getImageBaseUrl()), portfolio.images.get(imageIndex).image, Picasso.get(), R.drawable.portfilio_placeholder);
                        View imageItemView = holder.itemView;
                        Intrinsics.checkExpressionValueIsNotNull(imageItemView, "holder.itemView");
                        request.into((ImageView) imageItemView.findViewById(ViewIds.ivProjects), null);
                    }
                    // The loop is tested at the bottom: indexes run from 0 to lastIndex inclusive,
                    // and the break comes after the last index is handled.
                    if (imageIndex == lastIndex) {
                        break;
                    }
                    imageIndex++;
                }
            }
        }
        // areEqual is null-safe, so an unset language falls through to the English fields.
        if (Intrinsics.areEqual((Object) AppSession.getLanguage(), (Object) "ar")) {
            View nameItemView = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(nameItemView, "holder.itemView");
            TextView tvProjectName = (TextView) nameItemView.findViewById(ViewIds.tvProjectName);
            Intrinsics.checkExpressionValueIsNotNull(tvProjectName, "holder.itemView.tvProjectName");
            // String.valueOf turns a null field into the text "null" instead of throwing.
            tvProjectName.setText(String.valueOf(portfolio.name));
            View descItemView = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(descItemView, "holder.itemView");
            TextView tvProjectDesc = (TextView) descItemView.findViewById(ViewIds.tvProjectDesc);
            Intrinsics.checkExpressionValueIsNotNull(tvProjectDesc, "holder.itemView.tvProjectDesc");
            tvProjectDesc.setText(String.valueOf(portfolio.description));
        } else {
            View nameItemView = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(nameItemView, "holder.itemView");
            TextView tvProjectName = (TextView) nameItemView.findViewById(ViewIds.tvProjectName);
            Intrinsics.checkExpressionValueIsNotNull(tvProjectName, "holder.itemView.tvProjectName");
            tvProjectName.setText(String.valueOf(portfolio.enName));
            View descItemView = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(descItemView, "holder.itemView");
            TextView tvProjectDesc = (TextView) descItemView.findViewById(ViewIds.tvProjectDesc);
            Intrinsics.checkExpressionValueIsNotNull(tvProjectDesc, "holder.itemView.tvProjectDesc");
            tvProjectDesc.setText(String.valueOf(portfolio.enDescription));
        }
        // If portfolio.tags is null, the TagAdapter constructor below throws for this row.
        this.tags = portfolio.tags;
        View tagsItemView = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(tagsItemView, "holder.itemView");
        RecyclerView rvPortFolioService = (RecyclerView) tagsItemView.findViewById(ViewIds.rvPortFolioService);
        Intrinsics.checkExpressionValueIsNotNull(rvPortFolioService, "holder.itemView.rvPortFolioService");
        // A new layout manager and adapter are made on every bind, replacing whatever the recycled
        // row held before.
        rvPortFolioService.setLayoutManager(new GridLayoutManager(this.activity, 2));
        TagAdapter tagAdapter = new TagAdapter(this.activity, this.tags);
        rvPortFolioService.setAdapter(tagAdapter);
    }

    /**
     * Created only by onCreateViewHolder; the click listener is attached once here, not on each
     * bind.
     */
    public final class PortfolioViewHolder extends RecyclerView.ViewHolder {
        // Owning adapter, read by the click listener
        public final PortfolioAdapter adapter = PortfolioAdapter.this;

        public PortfolioViewHolder(View itemView) {
            super(itemView);
            if (itemView != null) {
                itemView.setOnClickListener(new PortfolioClickListener(this));
            }
            else {
                Intrinsics.checkParameterIsNotNull(itemView, "itemView");
                throw null;
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.portfolios.size();
    }

    @Override
    public PortfolioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            throw null;
        }
        View itemView = AppUtils.inflate(parent, R.layout.row_portfolio, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        return new PortfolioViewHolder(itemView);
    }

    /**
     * A null activity or list throws before any field is assigned; tags starts as an empty list.
     */
    public PortfolioAdapter(Activity curr_activity, ArrayList<ServiceDetail> arrPortfolio) {
        if (curr_activity == null) {
            Intrinsics.checkParameterIsNotNull(curr_activity, "curr_activity");
            throw null;
        } else if (arrPortfolio != null) {
            this.activity = curr_activity;
            this.portfolios = arrPortfolio;
            this.tags = new ArrayList<>();
        } else {
            Intrinsics.checkParameterIsNotNull(arrPortfolio, "arrPortfolio");
            throw null;
        }
    }
}
