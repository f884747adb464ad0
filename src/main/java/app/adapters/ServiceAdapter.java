/*
 * Lists Service entries as rows with an image, a localized name and description, and a starting
 * price prefixed with the user's currency. onCreateViewHolder inflates row_services, and the
 * holder attaches two ServiceClickListener instances: one on the chat button and one on the whole
 * row. onBindViewHolder reads the current user from AppPreferences on each bind to refresh the
 * currency field. It then loads the image through Picasso and fills the text views according to
 * the AppSession language.
 */
package app.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ids.ViewIds;
import app.chat.model.Service;
import app.chat.model.UserProfile;
import app.config.ApiConfig;
import app.prefs.AppPreferences;
import app.prefs.AppSession;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.taltadex.htf.R;

import kotlin.jvm.internal.Intrinsics;

import app.util.AppUtils;


import java.util.ArrayList;

public final class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.ServiceViewHolder> {
    public Activity activity;
    /**
     * Shared across rows. It starts as "" and is overwritten on each bind when a user is stored,
     * so with no user it keeps the last value set.
     */
    public String currency;
    /**
     * Stored by reference; it sizes the list and is indexed on every bind.
     */
    public ArrayList<Service> services;

    @Override
    public void onBindViewHolder(ServiceViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkParameterIsNotNull(holder, "holder");
            throw null;
        }
        Service service = services.get(position);
        Intrinsics.checkExpressionValueIsNotNull(service, "arrServices[position]");
        // Looked up on every bind rather than once, so a currency change in the stored user shows
        // on rows bound afterwards.
        UserProfile user = AppPreferences.getInstance(this.activity).getUser();
        if (user != null) {
            this.currency = user.currency;
        }
        // Unlike the other adapters, this request is built inline instead of through
        // AppUtils.load, so the extra calls below apply only here.
        RequestCreator request = Picasso.get().load(new StringBuilder().append(ApiConfig.getImageBaseUrl()).append(service.image).toString());
        // RequestCreator setters change the same request, so these calls take effect without
        // reassigning. The image is resized to 120 by 120, with htf_circle shown meanwhile.
        request.resize(120, 120);
        request.placeholder(R.drawable.htf_circle);
        View imageItemView = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(imageItemView, "holder.itemView");
        request.into((ImageView) imageItemView.findViewById(ViewIds.ivService),null);
        // Null-safe comparison: any language other than "ar", including none, selects the
        // en-prefixed fields.
        if (Intrinsics.areEqual((Object) AppSession.getLanguage(), (Object) "ar")) {
            View nameItemView = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(nameItemView, "holder.itemView");
            TextView tvServiceName = (TextView) nameItemView.findViewById(ViewIds.tvServiceName);
            Intrinsics.checkExpressionValueIsNotNull(tvServiceName, "holder.itemView.tvServiceName");
            tvServiceName.setText(String.valueOf(service.name));
            View descItemView = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(descItemView, "holder.itemView");
            TextView tvServiceDesc = (TextView) descItemView.findViewById(ViewIds.tvServiceDesc);
            Intrinsics.checkExpressionValueIsNotNull(tvServiceDesc, "holder.itemView.tvServiceDesc");
            tvServiceDesc.setText(String.valueOf(service.description));
        } else {
            View nameItemView = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(nameItemView, "holder.itemView");
            TextView tvServiceName = (TextView) nameItemView.findViewById(ViewIds.tvServiceName);
            Intrinsics.checkExpressionValueIsNotNull(tvServiceName, "holder.itemView.tvServiceName");
            tvServiceName.setText(String.valueOf(service.enName));
            View descItemView = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(descItemView, "holder.itemView");
            TextView tvServiceDesc = (TextView) descItemView.findViewById(ViewIds.tvServiceDesc);
            Intrinsics.checkExpressionValueIsNotNull(tvServiceDesc, "holder.itemView.tvServiceDesc");
            tvServiceDesc.setText(String.valueOf(service.enDescription));
        }
        View priceItemView = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(priceItemView, "holder.itemView");
        TextView tvStartingPrice = (TextView) priceItemView.findViewById(ViewIds.tvStartingPrice);
        // Appends the currency, a space and the amount to the builder from newStringBuilder. For
        // example, currency "USD" and amount 250 append "USD 250"; a null amount appends "null".
        tvStartingPrice.setText(AppUtils.newStringBuilder(tvStartingPrice,"holder.itemView.tvStartingPrice").append(this.currency).append(' ').append(service.amount).toString());
    }

    /**
     * Each holder wires its listeners once, at creation. The first ServiceClickListener argument
     * tells the two apart: 0 for btnChat and 1 for the row itself.
     */
    public final class ServiceViewHolder extends RecyclerView.ViewHolder {
        public ServiceViewHolder(View itemView) {
            super(itemView);
            if (itemView != null) {
                ((ImageView) itemView.findViewById(ViewIds.btnChat)).setOnClickListener(new ServiceClickListener(0, this));
                itemView.setOnClickListener(new ServiceClickListener(1, this));
                return;
            }
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
            throw null;
        }
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    @Override
    public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The non-null path comes first here, but the outcome matches the other adapters: a null
        // parent throws.
        if (parent != null) {
            View itemView = AppUtils.inflate(parent, R.layout.row_services, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            return new ServiceViewHolder(itemView);
        }
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        throw null;
    }

    /**
     * Both arguments are required; currency starts as "" until a bind finds a stored user.
     */
    public ServiceAdapter(Activity activity, ArrayList<Service> arrServices) {
        if (activity == null) {
            Intrinsics.checkParameterIsNotNull(activity, "curr_activity");
            throw null;
        } else if (arrServices != null) {
            this.activity = activity;
            this.services = arrServices;
            this.currency = "";
        } else {
            Intrinsics.checkParameterIsNotNull(arrServices, "arrServices");
            throw null;
        }
    }
}
