/*
 * Lists ServiceHighlight entries as text-only rows showing a label and a description.
 * onCreateViewHolder inflates row_service_descriptions. onBindViewHolder uses label and
 * description when the AppSession language is "ar", and the en-prefixed pair otherwise. Only the
 * list is stored, so each row depends only on its entry and the current language.
 */
package app.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ids.ViewIds;
import app.chat.model.ServiceHighlight;
import app.prefs.AppSession;

import com.taltadex.htf.R;

import kotlin.jvm.internal.Intrinsics;

import app.util.AppUtils;

import java.util.ArrayList;

public final class ServiceDescriptionAdapter extends RecyclerView.Adapter<ServiceDescriptionAdapter.ServiceDescriptionViewHolder> {
    /**
     * Stored by reference; its size is the row count, and its entries are read by position in
     * onBindViewHolder.
     */
    public ArrayList<ServiceHighlight> descriptions;

    @Override
    public void onBindViewHolder(ServiceDescriptionViewHolder holder, int position) {
        // A null holder throws: checkParameterIsNotNull reports the parameter name, and throw null
        // raises a NullPointerException if the check ever returns.
        if (holder == null) {
            Intrinsics.checkParameterIsNotNull(holder, "holder");
            throw null;
        }
        // Throws if position is outside the list. RecyclerView only passes positions below getItemCount.
        ServiceHighlight serviceHighlight = descriptions.get(position);
        Intrinsics.checkExpressionValueIsNotNull(serviceHighlight, "arrServices[position]");
        // The Arabic branch returns early, so the code after this block runs only for other
        // languages. That includes a null language, since areEqual is null-safe.
        if (Intrinsics.areEqual((Object) AppSession.getLanguage(), (Object) "ar")) {
            View nameItemView = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(nameItemView, "holder.itemView");
            TextView tvServiceName = (TextView) nameItemView.findViewById(ViewIds.tvServiceName);
            Intrinsics.checkExpressionValueIsNotNull(tvServiceName, "holder.itemView.tvServiceName");
            // A null label or description is shown as the text "null" by String.valueOf.
            tvServiceName.setText(String.valueOf(serviceHighlight.label));
            View descItemView = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(descItemView, "holder.itemView");
            TextView tvServiceDesc = (TextView) descItemView.findViewById(ViewIds.tvServiceDesc);
            Intrinsics.checkExpressionValueIsNotNull(tvServiceDesc, "holder.itemView.tvServiceDesc");
            tvServiceDesc.setText(String.valueOf(serviceHighlight.description));
            return;
        }
        View nameItemView = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(nameItemView, "holder.itemView");
        TextView tvServiceName = (TextView) nameItemView.findViewById(ViewIds.tvServiceName);
        Intrinsics.checkExpressionValueIsNotNull(tvServiceName, "holder.itemView.tvServiceName");
        tvServiceName.setText(String.valueOf(serviceHighlight.enLabel));
        View descItemView = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(descItemView, "holder.itemView");
        TextView tvServiceDesc = (TextView) descItemView.findViewById(ViewIds.tvServiceDesc);
        Intrinsics.checkExpressionValueIsNotNull(tvServiceDesc, "holder.itemView.tvServiceDesc");
        tvServiceDesc.setText(String.valueOf(serviceHighlight.enDescription));
    }

    /**
     * Every row gets the same shared NoOpClickListener.instance, set once when the holder is
     * created.
     */
    public final class ServiceDescriptionViewHolder extends RecyclerView.ViewHolder {
        public ServiceDescriptionViewHolder(View itemView) {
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
        // This would throw if descriptions were null, which the constructor already rules out.
        return this.descriptions.size();
    }

    /**
     * Each call creates a new row view and holder; RecyclerView reuses holders across positions,
     * and onBindViewHolder refills them.
     */
    @Override
    public ServiceDescriptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            throw null;
        }
        View itemView = AppUtils.inflate(parent, R.layout.row_service_descriptions, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        return new ServiceDescriptionViewHolder(itemView);
    }

    /**
     * The activity is checked for null but not kept; a null activity or list throws before
     * descriptions is set.
     */
    public ServiceDescriptionAdapter(Activity curr_activity, ArrayList<ServiceHighlight> arrServices) {
        if (curr_activity == null) {
            Intrinsics.checkParameterIsNotNull(curr_activity, "curr_activity");
            throw null;
        } else if (arrServices != null) {
            this.descriptions = arrServices;
        } else {
            Intrinsics.checkParameterIsNotNull(arrServices, "arrServices");
            throw null;
        }
    }
}
