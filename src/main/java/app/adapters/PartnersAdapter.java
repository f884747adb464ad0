/*
 * Binds partner logos to rows inflated from row_partners, loading each image with Picasso from the
 * configured image base URL joined to the partner's image path. Every row registers a shared click
 * listener that does nothing.
 */
package app.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.taltadex.htf.R;

import java.util.ArrayList;

import app.ids.ViewIds;
import app.config.ApiConfig;
import app.chat.model.PartnerLogo;

public final class PartnersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<PartnerLogo> partners;

    public final class PartnerHolder extends RecyclerView.ViewHolder {
        public PartnerHolder(View view) {
            super(view);
            view.setOnClickListener(PartnerClickListener.INSTANCE);
        }
    }

    /**
     * The activity argument is not kept; only the list is stored, by reference.
     */
    public PartnersAdapter(Activity activity, ArrayList<PartnerLogo> arrPartners) {
        this.partners = arrPartners;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PartnerHolder holder = (PartnerHolder) viewHolder;
        PartnerLogo partner = (PartnerLogo) this.partners.get(position);

        Picasso imageLoader = Picasso.get();
        // The path is appended directly to the base URL, so any separator between them must come
        // from one of the two strings.
        RequestCreator request = imageLoader.load(ApiConfig.getImageBaseUrl() + partner.image);
        request.resize(200, 200);

        request.placeholder(R.drawable.htf_circle);

        View itemView = holder.itemView;

        // Calling into on a recycled ImageView replaces any earlier Picasso request for that view,
        // so a late image from a previous row does not land here; the null means no load callback.
        request.into((ImageView) itemView.findViewById(ViewIds.ivPartners), null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_partners, parent, false);
        return new PartnerHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return this.partners.size();
    }
}
