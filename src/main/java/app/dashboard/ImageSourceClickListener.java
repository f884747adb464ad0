/*
 * Answers the camera-or-gallery picker for ProfileFragment by calling its static openCamera or
 * openGallery with the held fragment, then closes the picker.
 */
package app.dashboard;

import android.content.DialogInterface;

/**
 * Handles the choice between camera and gallery for a profile image.
 */
public final class ImageSourceClickListener implements DialogInterface.OnClickListener {

    /**
     * The fragment the chosen action runs on, set once at construction.
     */
    public final ProfileFragment host;

    public ImageSourceClickListener(ProfileFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int index) {
        // Index 0 opens the camera. Any other index opens the gallery. The dialog is dismissed in
        // both cases.
        if (index == 0) {
            ProfileFragment.openCamera(host);
        } else {
            ProfileFragment.openGallery(host);
        }
        dialogInterface.dismiss();
    }
}
