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
    /**
     * Kept by reference, so changes to the caller's list show here after a notify.
     */
    public ArrayList<LocalizedText> items;

    public AboutUsAdapter(Activity activity, ArrayList<LocalizedText> arrayList) {
        // The activity is checked for null but not stored.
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
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AboutUsViewHolder holder = (AboutUsViewHolder) viewHolder;
        if (holder == null) {
            Intrinsics.checkParameterIsNotNull(holder, "holder");
            throw null;
        }
        Object obj = this.items.get(i);
        Intrinsics.checkExpressionValueIsNotNull(obj, "arrAboutUs[position]");
        LocalizedText about = (LocalizedText) obj;
        TextView tvDesc;
        String title;
        AppSession instance2 = AppSession.instance;
        // Only the exact language code "ar" picks title and description; any other value picks the
        // English fields.
        if (Intrinsics.areEqual((Object) AppSession.getLanguage(), (Object) "ar")) {
            View view = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) view, "holder.itemView");
            TextView tvTitle = (TextView) view.findViewById(ViewIds.tvTitle);
            Intrinsics.checkExpressionValueIsNotNull((Object) tvTitle, "holder.itemView.tvTitle");
            tvTitle.setText(about.title);
            View view2 = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) view2, "holder.itemView");
            tvDesc = (TextView) view2.findViewById(ViewIds.tvDesc);
            Intrinsics.checkExpressionValueIsNotNull((Object) tvDesc, "holder.itemView.tvDesc");
            title = about.description;
        } else {
            View view3 = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) view3, "holder.itemView");
            TextView tvTitle2 = (TextView) view3.findViewById(ViewIds.tvTitle);
            Intrinsics.checkExpressionValueIsNotNull((Object) tvTitle2, "holder.itemView.tvTitle");
            tvTitle2.setText(about.enTitle);
            View view4 = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) view4, "holder.itemView");
            tvDesc = (TextView) view4.findViewById(ViewIds.tvDesc);
            Intrinsics.checkExpressionValueIsNotNull((Object) tvDesc, "holder.itemView.tvDesc");
            title = about.enDescription;
        }
        // Both branches leave tvDesc and title set, so one call fills the description for either
        // language.
        tvDesc.setText(title);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (viewGroup == null) {
            Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
            throw null;
        }
        // Inflated with attach set to false; the list attaches the row itself.
        View inflate = AppUtils.inflate(viewGroup, R.layout.row_about_us, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull((Object) inflate, "itemView");
        return new AboutUsViewHolder(inflate);
    }

    public final class AboutUsViewHolder extends RecyclerView.ViewHolder {
        public AboutUsViewHolder(View view) {
            super(view);
            if (view != null) {
                // Rows get a listener that does nothing, so a tap on an About Us entry has no
                // effect.
                view.setOnClickListener(NoOpClickListener.instance);
            } else {
                Intrinsics.checkParameterIsNotNull(view, "itemView");
                throw null;
            }
        }
    }
}
