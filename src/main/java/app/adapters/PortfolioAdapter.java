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

/**
 * Binds each ServiceDetail to a row_portfolio row: the default image, the name and description in
 * the session language, and a two-column grid of its tags.
 */
public final class PortfolioAdapter extends RecyclerView.Adapter<PortfolioAdapter.PortfolioViewHolder> {
    public Activity activity;
    public ArrayList<ServiceDetail> portfolios;
    public ArrayList<ServiceTag> tags;

    @Override
    public void onBindViewHolder(PortfolioViewHolder holder, int i) {
        // A null holder always ends in an exception before any view is touched.
        if (holder == null) {
            Intrinsics.checkParameterIsNotNull(holder, "holder");
            throw null;
        }
        ServiceDetail portfolio = portfolios.get(i);
        Intrinsics.checkExpressionValueIsNotNull(portfolio, "arrPortfolio[position]");
        ArrayList<ServiceImage> images = portfolio.images;
        if (images != null) {
            int imageIndex = 0;
            // The loop below visits indexes 0 through lastIndex inclusive and is skipped entirely
            // when lastIndex is negative.
            int lastIndex = CollectionsKt.getLastIndex(images);
            if (lastIndex >= 0) {
                // Only images flagged as default are loaded into the preview
                while (true) {
                    // Every image whose isDefault is 1 issues a load into the same ivProjects
                    // view. With no flagged image, no request is made for this row.
                    Integer num = portfolio.images.get(imageIndex).isDefault;
                    // A null isDefault counts the same as not default.
                    if (num != null && num.intValue() == 1) {
                        RequestCreator request = AppUtils.load(new StringBuilder().append(ApiConfig.getImageBaseUrl()), portfolio.images.get(imageIndex).image, Picasso.get(), R.drawable.portfilio_placeholder);
                        View view = holder.itemView;
                        Intrinsics.checkExpressionValueIsNotNull(view, "holder.itemView");
                        request.into((ImageView) view.findViewById(ViewIds.ivProjects), null);
                    }
                    if (imageIndex == lastIndex) {
                        break;
                    }
                    imageIndex++;
                }
            }
        }
        // Only a language matching "ar" uses the Arabic fields. Any other value uses the enName
        // and enDescription fields.
        if (Intrinsics.areEqual((Object) AppSession.getLanguage(), (Object) "ar")) {
            View view2 = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view2, "holder.itemView");
            TextView textView = (TextView) view2.findViewById(ViewIds.tvProjectName);
            Intrinsics.checkExpressionValueIsNotNull(textView, "holder.itemView.tvProjectName");
            // String.valueOf turns a null field into the text "null" rather than an empty label.
            textView.setText(String.valueOf(portfolio.name));
            View view3 = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view3, "holder.itemView");
            TextView textView2 = (TextView) view3.findViewById(ViewIds.tvProjectDesc);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "holder.itemView.tvProjectDesc");
            textView2.setText(String.valueOf(portfolio.description));
        } else {
            View view4 = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view4, "holder.itemView");
            TextView textView3 = (TextView) view4.findViewById(ViewIds.tvProjectName);
            Intrinsics.checkExpressionValueIsNotNull(textView3, "holder.itemView.tvProjectName");
            textView3.setText(String.valueOf(portfolio.enName));
            View view5 = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view5, "holder.itemView");
            TextView textView4 = (TextView) view5.findViewById(ViewIds.tvProjectDesc);
            Intrinsics.checkExpressionValueIsNotNull(textView4, "holder.itemView.tvProjectDesc");
            textView4.setText(String.valueOf(portfolio.enDescription));
        }
        // This field is overwritten on every bind, so it holds the tags of the row bound most
        // recently.
        this.tags = portfolio.tags;
        View view6 = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view6, "holder.itemView");
        RecyclerView recyclerView = (RecyclerView) view6.findViewById(ViewIds.rvPortFolioService);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "holder.itemView.rvPortFolioService");
        // A new layout manager and a new TagAdapter are created on every bind. A null tags list
        // makes the TagAdapter constructor throw.
        recyclerView.setLayoutManager(new GridLayoutManager(this.activity, 2));
        TagAdapter tagAdapter = new TagAdapter(this.activity, this.tags);
        View view7 = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view7, "holder.itemView");
        RecyclerView recyclerView2 = (RecyclerView) view7.findViewById(ViewIds.rvPortFolioService);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "holder.itemView.rvPortFolioService");
        recyclerView2.setAdapter(tagAdapter);
    }

    /**
     * The click listener is attached once, when the holder is created, not on each bind.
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
        // Never null, because the constructor rejects a null list.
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
     * Both arguments are required. tags starts empty and is replaced on the first bind.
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
