package app.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import c.g.a.E;
import c.g.a.K;

import com.taltadex.htf.R;

import java.util.ArrayList;

import app.ids.ViewIds;
import app.config.ApiConfig;
import app.chat.model.PartnerLogo;

/**
 * Shows each partner's logo in a row_partners row. Each item supplies only an image path.
 */
public final class PartnersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<PartnerLogo> partners;

    public final class PartnerHolder extends RecyclerView.ViewHolder {
        public PartnerHolder(View view) {
            super(view);
            view.setOnClickListener(PartnerClickListener.INSTANCE);
        }
    }

    public PartnersAdapter(Activity activity, ArrayList<PartnerLogo> arrPartners) {
        this.partners = arrPartners;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // onCreateViewHolder only creates PartnerHolder, so this cast holds for every row.
        PartnerHolder holder = (PartnerHolder) viewHolder;
        PartnerLogo partner = (PartnerLogo) this.partners.get(position);

        E imageLoader = E.a();
        // The address is the configured image base followed directly by the partner's image path,
        // with no separator added.
        K request = imageLoader.a(ApiConfig.getImageBaseUrl() + partner.image);
        request.c_4.a(200, 200);

        request.a(R.drawable.htf_circle);

        View itemView = holder.itemView;

        request.a((ImageView) itemView.findViewById(ViewIds.ivPartners), null);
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
