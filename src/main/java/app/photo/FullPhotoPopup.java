/*
 * Full-screen popup that shows one photo. A bitmap passed in is displayed at once. Without one,
 * Picasso loads the image named by imageName from a URL passed through ApiConfig.host and shows a
 * placeholder meanwhile. In both cases the popup is centered over the anchor's window, and its
 * close button dismisses it through PhotoPopupCloseListener.
 */
package app.photo;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.taltadex.htf.PhotoFullPopupWindow.TouchImageView;
import com.taltadex.htf.R;

import app.config.ApiConfig;

public class FullPhotoPopup extends PopupWindow {
    public Context context;
    public View contentView ;
    public ImageView imageView;
    public ProgressBar loadingBar;
    public ViewGroup imageParent;
    public FullPhotoPopup(final Context context,int position,View anchor,String imageName,Bitmap bitmap){
        // The layout is inflated inside the super call because super must come first; the popup
        // fills its window in both directions.
        super(((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_photo_full, null),
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // setElevation exists only from API 21.
        if(Build.VERSION.SDK_INT>=21){
            setElevation(5.0f);
        }


        this.context = context;


        contentView = getContentView();
        final TouchImageView offscreenImage = new TouchImageView(context);

        final ImageButton ib_close = (ImageButton) contentView.findViewById(R.id.ib_close);

        setOutsideTouchable(true);
        // Focusable lets the popup take focus and key events such as back, and outside touches are
        // passed to it as well.
        setFocusable(true);

        ib_close.setOnClickListener(new PhotoPopupCloseListener(this));
        // The image view in popup_photo_full must be a TouchImageView, or this cast throws a
        // ClassCastException.
        this.imageView = (TouchImageView)contentView.findViewById(R.id.image);
        loadingBar =(ProgressBar)contentView.findViewById(R.id.loading);
        imageParent =(ViewGroup)imageView.getParent();
        if(bitmap!=null){
            // A ready bitmap needs no loading indicator, so the bar is hidden before the image is
            // set.
            loadingBar.setVisibility(View.GONE);
            Resources resources = context.getResources();
            Bitmap smallBitmap = Bitmap.createScaledBitmap(bitmap,50,50,true);
            Bitmap reducedBitmap = Bitmap.createScaledBitmap(smallBitmap,
                    Math.round(smallBitmap.getWidth() * 0.4f),
                    Math.round(smallBitmap.getHeight() * 0.4f), false);
            reducedBitmap.copy(reducedBitmap.getConfig(), true);
            // the scaled copies are not used; the background gets a drawable without a bitmap
            imageParent.setBackground(new BitmapDrawable(resources, (Bitmap) null));
            imageView.setImageBitmap(bitmap);
            showAtLocation(anchor, Gravity.CENTER,0,0);
        }
        else{
            loadingBar.setIndeterminate(true);
            loadingBar.setVisibility(View.GONE);
            // The loading bar stays hidden here too. The placeholder_rect drawable fills the view
            // until Picasso delivers the image, and with a null callback a failed load is not
            // reported.
            RequestCreator request = Picasso.get().load(ApiConfig.host("https://www.photos.example:5000/uploads/images/" + imageName));
            request.placeholder(R.drawable.placeholder_rect);
            request.into(imageView ,null);


            // Shown right after the request starts, so the popup appears with the placeholder
            // instead of waiting for the download.
            showAtLocation(anchor, Gravity.CENTER,0,0);
            RequestCreator offscreenRequest = Picasso.get().load(ApiConfig.host("https://www.photos.example:5000/uploads/images/" + imageName));
            offscreenRequest.placeholder(R.drawable.placeholder_rect);
            offscreenRequest.into(offscreenImage ,null);
        }

    }

}
