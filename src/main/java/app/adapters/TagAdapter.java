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

import c.g.a.E;
import c.g.a.K;

import com.taltadex.htf.R;
import com.taltadex.htf.activities.PortfolioDetailsActivity;

import e.b.a.b_2;

import helpers.ImageUtils;

import java.util.ArrayList;

/**
 * Shows a portfolio's tags as an icon plus a name in the session language. The row background
 * depends on which activity hosts the list.
 */
public final class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagViewHolder> {
    public Activity activity;
    public ArrayList<ServiceTag> tags;

    @Override
    public void onBindViewHolder(TagViewHolder holder, int i) {
        if (holder == null) {
            b_2.a("holder");
            throw null;
        }
        ServiceTag tagViewHolder = tags.get(i);
        b_2.a(tagViewHolder, "arrTag[position]");
        ServiceTag tag = tagViewHolder;
        // The URL is the image base URL followed by the tag's image path.
        K request = ImageUtils.load(new StringBuilder().append(ApiConfig.getImageBaseUrl()), tag.image, E.a(), R.drawable.portfolio_click);
        View view = holder.itemView;
        b_2.a(view, "holder.itemView");
        request.a((ImageView) view.findViewById(ViewIds.ivImage), null);
        // Only a language matching "ar" shows name. Every other language shows enName.
        if (b_2.a((Object) AppSession.getLanguage(), (Object) "ar")) {
            View view2 = holder.itemView;
            b_2.a(view2, "holder.itemView");
            TextView textView = (TextView) view2.findViewById(ViewIds.tvName);
            b_2.a(textView, "holder.itemView.tvName");
            textView.setText(String.valueOf(tag.name));
        } else {
            View view3 = holder.itemView;
            b_2.a(view3, "holder.itemView");
            TextView textView2 = (TextView) view3.findViewById(ViewIds.tvName);
            b_2.a(textView2, "holder.itemView.tvName");
            textView2.setText(String.valueOf(tag.enName));
        }
        // Both branches set the background on every bind, so a recycled row never keeps the other
        // colour. The light colour is used inside PortfolioDetailsActivity and the dark colour
        // everywhere else.
        if (this.activity instanceof PortfolioDetailsActivity) {
            View view4 = holder.itemView;
            b_2.a(view4, "holder.itemView");
            ((LinearLayout) view4.findViewById(ViewIds.llMain)).setBackgroundColor(a.b.g.b.a_2.a(this.activity, R.color.colorTextLight));
            return;
        }
        View view5 = holder.itemView;
        b_2.a(view5, "holder.itemView");
        ((LinearLayout) view5.findViewById(ViewIds.llMain)).setBackgroundColor(a.b.g.b.a_2.a(this.activity, R.color.colorTextDark));
    }

    public final class TagViewHolder extends RecyclerView.ViewHolder {
        public TagViewHolder(View itemView) {
            super(itemView);
            if (itemView != null) {
                itemView.setOnClickListener(NoOpClickListener2.INSTANCE);
                return;
            }
            b_2.a("itemView");
            throw null;
        }
    }

    @Override
    public int getItemCount() {
        return this.tags.size();
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            b_2.a("parent");
            throw null;
        }
        View itemView = ImageUtils.inflate(parent, R.layout.row_portfolio_tags, parent, false);
        b_2.a(itemView, "itemView");
        return new TagViewHolder(itemView);
    }

    /**
     * Both arguments are required. PortfolioAdapter passes a row's own tags list, which is stored
     * here without a copy.
     */
    public TagAdapter(Activity curr_activity, ArrayList<ServiceTag> arrTag) {
        if (curr_activity == null) {
            b_2.a("curr_activity");
            throw null;
        } else if (arrTag != null) {
            this.activity = curr_activity;
            this.tags = arrTag;
        } else {
            b_2.a("arrTag");
            throw null;
        }
    }
}
