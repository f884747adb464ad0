/*
 * Lists SubService entries as rows with an image and a localized name. onCreateViewHolder inflates
 * row_sub_services and gives every row the shared NoOpClickListener.instance. onBindViewHolder
 * loads the image path against the API base URL with the portfolio_click placeholder. It takes the
 * name from name when the AppSession language is "ar", otherwise from enName. Only the list is
 * stored.
 */
package app.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ids.ViewIds;
import app.chat.model.SubService;
import app.config.ApiConfig;
import app.prefs.AppSession;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.taltadex.htf.R;

import kotlin.jvm.internal.Intrinsics;

import app.util.AppUtils;

import java.util.ArrayList;

public final class SubServiceAdapter extends RecyclerView.Adapter<SubServiceAdapter.SubServiceViewHolder> {
    /**
     * Stored by reference from the constructor; the row count and binding both read it.
     */
    public ArrayList<SubService> subServices;

    @Override
    public void onBindViewHolder(SubServiceViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkParameterIsNotNull(holder, "holder");
            throw null;
        }
        SubService subService = this.subServices.get(position);
        Intrinsics.checkExpressionValueIsNotNull(subService, "arrServices[position]");
        // The image request is made for every row, whatever the language; the placeholder stays
        // until the image loads.
        RequestCreator request = AppUtils.load(new StringBuilder().append(ApiConfig.getImageBaseUrl()), subService.image, Picasso.get(), R.drawable.portfolio_click);
        View imageItemView = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(imageItemView, "holder.itemView");
        request.into((ImageView) imageItemView.findViewById(ViewIds.ivImage), null);
        // Null-safe comparison: a null language selects enName. The Arabic branch returns early,
        // so only one of the two setText calls runs.
        if (Intrinsics.areEqual((Object) AppSession.getLanguage(), (Object) "ar")) {
            View nameItemView = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(nameItemView, "holder.itemView");
            TextView tvServiceName = (TextView) nameItemView.findViewById(ViewIds.tvServiceName);
            Intrinsics.checkExpressionValueIsNotNull(tvServiceName, "holder.itemView.tvServiceName");
            // A null name shows as the text "null".
            tvServiceName.setText(String.valueOf(subService.name));
            return;
        }
        View nameItemView = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(nameItemView, "holder.itemView");
        TextView tvServiceName = (TextView) nameItemView.findViewById(ViewIds.tvServiceName);
        Intrinsics.checkExpressionValueIsNotNull(tvServiceName, "holder.itemView.tvServiceName");
        tvServiceName.setText(String.valueOf(subService.enName));
    }

    /**
     * The listener is attached once per created view, not on each bind.
     */
    public final class SubServiceViewHolder extends RecyclerView.ViewHolder {
        public SubServiceViewHolder(View itemView) {
            super(itemView);
            if (itemView != null) {
                itemView.setOnClickListener(NoOpClickListener.instance);
            }
            else{
                Intrinsics.checkParameterIsNotNull(itemView, "itemView");
                throw null;
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size, so changes to the list must be followed
        // by a notify call on this adapter.
        return this.subServices.size();
    }

    @Override
    public SubServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent throws before any view is inflated.
        if (parent == null) {
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            throw null;
        }
        View itemView = AppUtils.inflate(parent, R.layout.row_sub_services, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        return new SubServiceViewHolder(itemView);
    }

    /**
     * The activity is required but not kept; a null list throws before subServices is set.
     */
    public SubServiceAdapter(Activity curr_activity, ArrayList<SubService> arrServices) {
        if (curr_activity == null) {
            Intrinsics.checkParameterIsNotNull(curr_activity, "curr_activity");
            throw null;
        } else if (arrServices != null) {
            this.subServices = arrServices;
        } else {
            Intrinsics.checkParameterIsNotNull(arrServices, "arrServices");
            throw null;
        }
    }
}
