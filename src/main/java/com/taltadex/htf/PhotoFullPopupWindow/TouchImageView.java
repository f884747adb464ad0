/*
 * Declares an ImageView subclass whose three constructors pass their arguments unchanged to
 * ImageView's, adding no behaviour of its own.
 */
package com.taltadex.htf.PhotoFullPopupWindow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image view of the full-size photo popup (popup_photo_full's @id/image). It shows the photo
 * like a plain ImageView.
 */
public class TouchImageView extends ImageView {

    public TouchImageView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this two-argument form, so XML attributes reach ImageView unchanged.
     */
    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
