/*
 * Loads the next notification page when the endless-scroll base class asks for more. This happens
 * only when the activity's hasMore flag is false and at least 10 notifications are held. In that
 * case it sets showProgress to false, increments the page and calls loadPage.
 */
package app.callbacks;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.taltadex.htf.activities.NotificationActivity;

import app.prefs.EndlessRecyclerOnScrollListener;

public final class NotificationScrollListener extends EndlessRecyclerOnScrollListener {

   public final NotificationActivity activity;

   @Override
   public void onLoadMore(int page, int totalItems, RecyclerView view) {
      if (!NotificationActivity.getHasMore(this.activity) && NotificationActivity.getNotifications(this.activity).size() >= 10) {
         NotificationActivity.setShowProgress(this.activity, false);
         NotificationActivity.setPage(this.activity, NotificationActivity.getPage(this.activity) + 1);
         NotificationActivity.loadPage(this.activity);
      }

   }

   public NotificationScrollListener(NotificationActivity activity, LinearLayoutManager layoutManager, LinearLayoutManager scrollLayoutManager) {
      // Only scrollLayoutManager is passed to the base class.
      super(scrollLayoutManager);
      this.activity = activity;
   }
}
