/*
 * Shows each LocalizedText entry as a RecyclerView row inflated from row_about_us, picking the
 * Arabic or English text by the session language. onCreateViewHolder inflates a row and wraps it
 * in an AboutUsViewHolder, and onBindViewHolder then fills that row's tvTitle and tvDesc for one
 * position. The list passed to the constructor is stored as it is, so getItemCount always reports
 * that list's current size.
 */
package app.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.chat.model.LocalizedText;
import app.ids.ViewIds;
import app.prefs.AppSession;
import app.util.AppUtils;

import com.taltadex.htf.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Adapter for the About Us entries
 */
public final class AboutUsAdapter extends RecyclerView.Adapter {
    public ArrayList<LocalizedText> items;

    /**
     * Both arguments must be non-null, or the Intrinsics check throws; the activity is only
     * checked and is never stored.
     */
    public AboutUsAdapter(Activity activity, ArrayList<LocalizedText> arrayList) {
        if (activity == null) {
            Intrinsics.checkParameterIsNotNull(activity, "curr_activity");
            throw null;
        } else if (arrayList != null) {
            this.items = arrayList;
        } else {
            Intrinsics.checkParameterIsNotNull(arrayList, "arrAboutUs");
            throw null;
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, so onBindViewHolder is never called.
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // This cast works only for holders made by onCreateViewHolder below.
        AboutUsViewHolder holder = (AboutUsViewHolder) viewHolder;
        if (holder == null) {
            Intrinsics.checkParameterIsNotNull(holder, "holder");
            throw null;
        }
        LocalizedText about = this.items.get(position);
        Intrinsics.checkExpressionValueIsNotNull(about, "arrAboutUs[position]");
        TextView tvDesc;
        String description;
        // Only the exact code "ar" uses the title and description fields. Any other value,
        // including null (which areEqual handles), falls to the enTitle and enDescription fields.
        if (Intrinsics.areEqual((Object) AppSession.getLanguage(), (Object) "ar")) {
            View titleItemView = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) titleItemView, "holder.itemView");
            TextView tvTitle = (TextView) titleItemView.findViewById(ViewIds.tvTitle);
            Intrinsics.checkExpressionValueIsNotNull((Object) tvTitle, "holder.itemView.tvTitle");
            tvTitle.setText(about.title);
            View descItemView = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) descItemView, "holder.itemView");
            tvDesc = (TextView) descItemView.findViewById(ViewIds.tvDesc);
            Intrinsics.checkExpressionValueIsNotNull((Object) tvDesc, "holder.itemView.tvDesc");
            description = about.description;
        } else {
            View titleItemView = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) titleItemView, "holder.itemView");
            TextView tvTitle = (TextView) titleItemView.findViewById(ViewIds.tvTitle);
            Intrinsics.checkExpressionValueIsNotNull((Object) tvTitle, "holder.itemView.tvTitle");
            tvTitle.setText(about.enTitle);
            View descItemView = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) descItemView, "holder.itemView");
            tvDesc = (TextView) descItemView.findViewById(ViewIds.tvDesc);
            Intrinsics.checkExpressionValueIsNotNull((Object) tvDesc, "holder.itemView.tvDesc");
            description = about.enDescription;
        }
        // Both branches leave tvDesc and description set, so one call fills the description for either
        // language.
        tvDesc.setText(description);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            throw null;
        }
        // The row is built from row_about_us with the RecyclerView as its parent.
        View itemView = AppUtils.inflate(parent, R.layout.row_about_us, parent, false);
        Intrinsics.checkExpressionValueIsNotNull((Object) itemView, "itemView");
        return new AboutUsViewHolder(itemView);
    }

    /**
     * Holds one inflated row; views are looked up from itemView on each bind rather than cached
     * here.
     */
    public final class AboutUsViewHolder extends RecyclerView.ViewHolder {
        public AboutUsViewHolder(View itemView) {
            super(itemView);
            if (itemView != null) {
                // Giving the row the shared no-op listener makes it clickable, but a tap does
                // nothing.
                itemView.setOnClickListener(NoOpClickListener.instance);
            } else {
                Intrinsics.checkParameterIsNotNull(itemView, "itemView");
                throw null;
            }
        }
    }
}
