package app.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.ids.ViewIds;
import app.chat.model.ServiceImage;
import app.config.ApiConfig;

import c.g.a.E;
import c.g.a.K;

import com.taltadex.htf.R;

import e.b.a.b_2;

import helpers.ImageUtils;

import java.util.ArrayList;

/**
 * Shows a service's photos from row_portfolio_details. Tapping a photo opens it full screen.
 */
public final class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
    public Activity activity;
    public ArrayList<ServiceImage> items;

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int i) {
        if (holder == null) {
            b_2.a("holder");
            throw null;
        }
        ServiceImage portfolio = items.get(i);
        b_2.a(portfolio, "arrPortfolio[position]");
        ServiceImage serviceImage = portfolio;
        // The URL is the image base URL followed by the item's image path.
        K request = ImageUtils.load(new StringBuilder().append(ApiConfig.getImageBaseUrl()), serviceImage.image, E.a(), R.drawable.placeholder_rect);
        View view = holder.itemView;
        b_2.a(view, "holder.itemView");
        request.a((ImageView) view.findViewById(ViewIds.ivProjects), null);
    }

    public final class PhotoViewHolder extends RecyclerView.ViewHolder {
        // Lets the click listener reach the adapter's activity and items
        public final PhotoAdapter adapter = PhotoAdapter.this;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            if (itemView != null) {
                // The listener keeps the holder rather than a position, because rows are recycled
                // and positions shift.
                itemView.setOnClickListener(new PhotoClickListener(this,itemView));
            }
            else {
                b_2.a("itemView");
                throw null;
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            b_2.a("parent");
            throw null;
        }
        View itemView = ImageUtils.inflate(parent, R.layout.row_portfolio_details, parent, false);
        b_2.a(itemView, "itemView");
        return new PhotoViewHolder(itemView);
    }

    /**
     * Both arguments are required. The list is stored as given, not copied.
     */
    public PhotoAdapter(Activity curr_activity, ArrayList<ServiceImage> items) {
        if (curr_activity == null) {
            b_2.a("curr_activity");
            throw null;
        } else if (items != null) {
            this.activity = curr_activity;
            this.items = items;
        } else {
            b_2.a("arrPortfolio");
            throw null;
        }
    }
}
