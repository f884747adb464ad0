/*
 * Fills RecyclerView rows from a list of ServiceTag entries; each tile shows an image, a localized
 * name and a background color. PortfolioAdapter creates one for each row it binds, laid out in a
 * two-column grid. onBindViewHolder loads the image, picks name or enName from the AppSession
 * language, and colors the llMain layout by the type of the host activity. Every row gets the
 * shared NoOpClickListener.instance.
 */
package app.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ids.ViewIds;
import app.chat.model.ServiceTag;
import app.config.ApiConfig;
import app.prefs.AppSession;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.taltadex.htf.R;
import com.taltadex.htf.activities.PortfolioDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

import app.util.AppUtils;

import java.util.ArrayList;

public final class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagViewHolder> {
    /**
     * Host activity: it supplies the context for the color lookup, and its type picks the
     * background color.
     */
    public Activity activity;
    /**
     * Stored by reference; PortfolioAdapter passes in a portfolio's own tags list.
     */
    public ArrayList<ServiceTag> tags;

    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkParameterIsNotNull(holder, "holder");
            throw null;
        }
        ServiceTag tag = tags.get(position);
        Intrinsics.checkExpressionValueIsNotNull(tag, "arrTag[position]");
        // The image path is appended to the API image base URL, with portfolio_click shown until
        // it loads.
        RequestCreator request = AppUtils.load(new StringBuilder().append(ApiConfig.getImageBaseUrl()), tag.image, Picasso.get(), R.drawable.portfolio_click);
        View imageItemView = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(imageItemView, "holder.itemView");
        request.into((ImageView) imageItemView.findViewById(ViewIds.ivImage), null);
        // A null language compares unequal and selects enName.
        if (Intrinsics.areEqual((Object) AppSession.getLanguage(), (Object) "ar")) {
            View nameItemView = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(nameItemView, "holder.itemView");
            TextView tvName = (TextView) nameItemView.findViewById(ViewIds.tvName);
            Intrinsics.checkExpressionValueIsNotNull(tvName, "holder.itemView.tvName");
            tvName.setText(String.valueOf(tag.name));
        } else {
            View nameItemView = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(nameItemView, "holder.itemView");
            TextView tvName = (TextView) nameItemView.findViewById(ViewIds.tvName);
            Intrinsics.checkExpressionValueIsNotNull(tvName, "holder.itemView.tvName");
            tvName.setText(String.valueOf(tag.enName));
        }
        // Checked on each bind: inside PortfolioDetailsActivity the tile uses colorTextLight, and
        // in any other activity colorTextDark. The early return keeps the second color from
        // overwriting the first.
        if (this.activity instanceof PortfolioDetailsActivity) {
            View backgroundItemView = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(backgroundItemView, "holder.itemView");
            ((LinearLayout) backgroundItemView.findViewById(ViewIds.llMain)).setBackgroundColor(android.support.v4.content.ContextCompat.getColor(this.activity, R.color.colorTextLight));
            return;
        }
        View backgroundItemView = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(backgroundItemView, "holder.itemView");
        ((LinearLayout) backgroundItemView.findViewById(ViewIds.llMain)).setBackgroundColor(android.support.v4.content.ContextCompat.getColor(this.activity, R.color.colorTextDark));
    }

    /**
     * The listener is set once at creation, and it is the same instance for every tile.
     */
    public final class TagViewHolder extends RecyclerView.ViewHolder {
        public TagViewHolder(View itemView) {
            super(itemView);
            if (itemView != null) {
                itemView.setOnClickListener(NoOpClickListener.instance);
                return;
            }
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
            throw null;
        }
    }

    @Override
    public int getItemCount() {
        return this.tags.size();
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent throws; otherwise each call inflates a new row_portfolio_tags view and
        // holder.
        if (parent == null) {
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            throw null;
        }
        View itemView = AppUtils.inflate(parent, R.layout.row_portfolio_tags, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        return new TagViewHolder(itemView);
    }

    /**
     * Both arguments are required; a null tag list, such as from a portfolio whose tags field is
     * null, throws here.
     */
    public TagAdapter(Activity curr_activity, ArrayList<ServiceTag> arrTag) {
        if (curr_activity == null) {
            Intrinsics.checkParameterIsNotNull(curr_activity, "curr_activity");
            throw null;
        } else if (arrTag != null) {
            this.activity = curr_activity;
            this.tags = arrTag;
        } else {
            Intrinsics.checkParameterIsNotNull(arrTag, "arrTag");
            throw null;
        }
    }
}
