/*
 * Turns a swipe on a notification row into a delete request. onSwiped maps the holder's adapter
 * position to an Announcement in the activity's adapter. It then hands the position and that
 * item's id to NotificationActivity, which does the deleting, while the swipe handling itself
 * comes from SwipeToDeleteCallback.
 */
package app.callbacks;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.taltadex.htf.activities.NotificationActivity;

import app.chat.model.Announcement;
import app.prefs.SwipeToDeleteCallback;
import kotlin.jvm.internal.Intrinsics;

/**
 * On a swipe, this looks up the swiped item's id and passes it, with its position, to
 * NotificationActivity.deleteNotificationAt.
 */
public final class NotificationSwipeCallback extends SwipeToDeleteCallback {

   public final NotificationActivity activity;

   @Override
   public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
      Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");

      // This uses the holder's adapter position to index the
      // adapter's data list.
      int index = viewHolder.getAdapterPosition();
      // A row with no current position (the data was just reset) names no notification.
      if (index == RecyclerView.NO_POSITION) return;
      // The item is cast to Announcement below, so the adapter's notifications list must hold only
      // Announcements.
      Object item = NotificationActivity.getAdapter(this.activity).notifications.get(index);
      Intrinsics.checkExpressionValueIsNotNull(item, "mAdapter.getData()[position]");
      String id = ((Announcement)item).id;
      // A null id throws a NullPointerException before deleteNotificationAt is reached.
      if (id == null) {
         Intrinsics.throwNpe();
      }

      // The position is passed along with the id, and both come from the same lookup.
      NotificationActivity.deleteNotificationAt(this.activity, index, id);
   }

   /**
    * context is passed to SwipeToDeleteCallback; the activity is kept for the adapter lookup and
    * for the delete.
    */
   public NotificationSwipeCallback(NotificationActivity activity, Context context) {
      super(context);
      this.activity = activity;
   }

}
