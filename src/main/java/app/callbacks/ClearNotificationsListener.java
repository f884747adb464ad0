package app.callbacks;

import android.content.DialogInterface;

import com.taltadex.htf.activities.NotificationActivity;

/**
 * Confirm action of a clear-all dialog. It empties the local list, dismisses the dialog, then
 * calls clearAll.
 */
public final class ClearNotificationsListener implements DialogInterface.OnClickListener {

   public final NotificationActivity activity;

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      NotificationActivity.getNotifications(this.activity).clear();
      // The adapter is notified first, so the emptied list is drawn before clearAll runs.
      NotificationActivity.getAdapter(this.activity).notifyDataSetChanged();
      dialogInterface.dismiss();
      NotificationActivity.clearAll(this.activity);
   }

   public ClearNotificationsListener(NotificationActivity activity) {
      this.activity = activity;
   }

}
