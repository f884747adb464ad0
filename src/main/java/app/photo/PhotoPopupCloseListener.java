/*
 * Click listener for the photo popup's close button; it dismisses the FullPhotoPopup given at
 * construction.
 */
package app.photo;

import android.view.View;

public class PhotoPopupCloseListener implements View.OnClickListener{



        public final FullPhotoPopup popup;
        public PhotoPopupCloseListener(FullPhotoPopup popup){
            this.popup =  popup;
        }
       @Override
       public void onClick (View  view){

            popup.dismiss();


       }
}
