/*
 * Handles a tap on a photo row. It resolves the row's current adapter position and fetches that
 * ServiceImage from the adapter's list. It then sets window flags on the host activity and opens
 * FullPhotoPopup with the tapped row view and the image path.
 */
package app.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.chat.model.ServiceImage;
import app.photo.FullPhotoPopup;

import com.taltadex.htf.R;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoClickListener implements View.OnClickListener {
    public final PhotoAdapter.PhotoViewHolder holder;
    /**
     * The tapped row view, passed on to the popup.
     */
    public final View itemView;

    public PhotoClickListener(PhotoAdapter.PhotoViewHolder holder, View itemView) {
        this.holder = holder;
        this.itemView = itemView;
    }

    public final void onClick(View it) {
        PhotoAdapter adapter = holder.adapter;
        // getAdapterPosition returns -1 while the row has no current position: the tap is ignored.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
        // The position is read at tap time, so a row that moved since it was last bound still
        // opens its current image.
        ServiceImage portfolio = adapter.items.get(holder.getAdapterPosition());
        Intrinsics.checkExpressionValueIsNotNull(portfolio, "arrPortfolio[adapterPosition]");
        ServiceImage image = portfolio;
        // Full screen while the photo popup is shown
        holder.adapter.activity.getWindow().setFlags(1024, 1024);
        new FullPhotoPopup(holder.adapter.activity, R.layout.popup_photo_full, itemView, image.image, null);
    }
}
