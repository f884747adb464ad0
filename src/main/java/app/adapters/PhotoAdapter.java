/*
 * Shows a list of ServiceImage entries as photo rows in a RecyclerView. onCreateViewHolder
 * inflates the row_portfolio_details layout and wraps it in a PhotoViewHolder, which attaches a
 * PhotoClickListener to the row. onBindViewHolder then loads the image for the row's position into
 * its ivProjects view through Picasso. The items list and activity are public and shared with the
 * click listener, which reads them on each tap.
 */
package app.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.ids.ViewIds;
import app.chat.model.ServiceImage;
import app.config.ApiConfig;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.taltadex.htf.R;

import kotlin.jvm.internal.Intrinsics;

import app.util.AppUtils;

import java.util.ArrayList;

public final class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
    /**
     * Host activity; the click listener uses its window and passes it to the popup.
     */
    public Activity activity;
    /**
     * Stored by reference, not copied, so getItemCount, binding and clicks all see the caller's
     * list.
     */
    public ArrayList<ServiceImage> items;

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        // Null guard: checkParameterIsNotNull throws on null, and the throw null after it raises a
        // NullPointerException if the check ever returns.
        if (holder == null) {
            Intrinsics.checkParameterIsNotNull(holder, "holder");
            throw null;
        }
        ServiceImage serviceImage = items.get(position);
        Intrinsics.checkExpressionValueIsNotNull(serviceImage, "arrPortfolio[position]");
        // The image path is appended to the image base URL builder and loaded, with the rect
        // placeholder until it arrives.
        RequestCreator request = AppUtils.load(new StringBuilder().append(ApiConfig.getImageBaseUrl()), serviceImage.image, Picasso.get(), R.drawable.placeholder_rect);
        View imageItemView = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(imageItemView, "holder.itemView");
        request.into((ImageView) imageItemView.findViewById(ViewIds.ivProjects), null);
    }

    /**
     * The listener is attached once, when the holder is created, so it must look up its item at
     * tap time rather than capture one at bind time.
     */
    public final class PhotoViewHolder extends RecyclerView.ViewHolder {
        // Lets the click listener reach the adapter's activity and items
        public final PhotoAdapter adapter = PhotoAdapter.this;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            if (itemView != null) {
                itemView.setOnClickListener(new PhotoClickListener(this,itemView));
            }
            else {
                Intrinsics.checkParameterIsNotNull(itemView, "itemView");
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
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            throw null;
        }
        View itemView = AppUtils.inflate(parent, R.layout.row_portfolio_details, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        return new PhotoViewHolder(itemView);
    }

    /**
     * Both arguments are required; a null activity or list throws before any field is set.
     */
    public PhotoAdapter(Activity curr_activity, ArrayList<ServiceImage> items) {
        if (curr_activity == null) {
            Intrinsics.checkParameterIsNotNull(curr_activity, "curr_activity");
            throw null;
        } else if (items != null) {
            this.activity = curr_activity;
            this.items = items;
        } else {
            Intrinsics.checkParameterIsNotNull(items, "arrPortfolio");
            throw null;
        }
    }
}
