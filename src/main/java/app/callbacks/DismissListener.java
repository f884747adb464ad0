package app.callbacks;

import android.content.DialogInterface;

/**
 * Dismisses the dialog it is attached to when clicked.
 */
public final class DismissListener implements DialogInterface.OnClickListener {

   /**
    * The listener holds no state, so one shared instance can serve every dialog.
    */
   public static final DismissListener INSTANCE;

   static {
      INSTANCE = new DismissListener();
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      dialogInterface.dismiss();
   }

}
