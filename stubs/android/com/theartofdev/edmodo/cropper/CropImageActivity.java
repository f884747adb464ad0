// Stand-in for Android-Image-Cropper's CropImageActivity (see CropImage.java). It has no crop screen: it
// crops the picked picture at once to the centred square, inset by the padding ratio, writes the result as
// a new JPEG file in the cache folder and returns that file's Uri in CropImage.ActivityResult, as the
// library does once the user confirms.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE);
        Uri source = bundle != null ? (Uri) bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE) : null;
        CropImageOptions options = bundle != null ? (CropImageOptions) bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS) : null;
        if (options == null) {
            options = new CropImageOptions();
        }
        Intent result = new Intent();
        try {
            Bitmap picture = decode(source);
            Rect window = cropWindow(picture.getWidth(), picture.getHeight(), options);
            Bitmap cropped = Bitmap.createBitmap(picture, window.left, window.top, window.width(), window.height());
            File file = File.createTempFile("cropped", ".jpg", getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                if (!cropped.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                    throw new IOException("Failed to write the cropped picture");
                }
            }
            result.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(Uri.fromFile(file), null));
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            result.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(null, e));
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result);
        }
        finish();
    }

    private Bitmap decode(Uri source) throws IOException {
        if (source == null) {
            throw new IOException("No picture to crop");
        }
        try (InputStream in = getContentResolver().openInputStream(source)) {
            Bitmap picture = in != null ? BitmapFactory.decodeStream(in) : null;
            if (picture == null || picture.getWidth() <= 0 || picture.getHeight() <= 0) {
                throw new IOException("Failed to load the picture " + source);
            }
            return picture;
        }
    }

    /** The centred square inset by the padding ratio. */
    static Rect cropWindow(int width, int height, CropImageOptions options) {
        // The library's first crop window keeps the picture's own shape, with each side inset by
        // this ratio of the width or height, whereas this stub takes a centred square.
        float ratio = Math.max(0f, Math.min(0.5f, options.initialCropWindowPaddingRatio));
        int side = Math.max(1, Math.round(Math.min(width, height) * (1f - 2f * ratio)));
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }
}
