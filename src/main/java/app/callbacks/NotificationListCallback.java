/*
 * Handles one page of notifications. It first stops the loading indicator for the current page and
 * clears the hasMore flag. It then merges the reply's "data" array into the activity's
 * notification list and redraws the adapter. Page 0 replaces the list, while later pages append to
 * it. The empty-state view is shown only when the reply holds no items and the list is still
 * empty; otherwise it is hidden. A null reply changes nothing, and JSON errors escape unchecked.
 */
package app.callbacks;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.taltadex.htf.R;
import com.taltadex.htf.activities.NotificationActivity;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ids.ViewIds;
import app.config.ResultListener;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationListCallback implements ResultListener {

   public final NotificationActivity activity;

   @Override
   public void onResult(String response) {
      if (response == null) {
         return;
      }

      try {
         // Page 0 ends the swipe-refresh spinner; later pages hide the load-more footer instead.
         if (NotificationActivity.getPage(this.activity) == 0) {
            SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout)this.activity.findCachedView(ViewIds.refresh);
            Intrinsics.checkExpressionValueIsNotNull(swipeLayout, "refresh");
            swipeLayout.setRefreshing(false);
         } else {
            LinearLayout loadMoreLayout = (LinearLayout)this.activity.findCachedView(ViewIds.load_more);
            Intrinsics.checkExpressionValueIsNotNull(loadMoreLayout, "load_more");
            loadMoreLayout.setVisibility(View.GONE);
         }

         // hasMore is cleared before parsing, so it stays false even when parsing throws;
         // NotificationScrollListener reads this flag.
         NotificationActivity.setHasMore(this.activity, false);
         JSONObject data = new JSONObject(response);
         JSONArray messageArray = data.optJSONArray("data");

         if (messageArray != null && messageArray.length() > 0) {
            Type itemType = (new AnnouncementListTypeToken()).getType();
            // Clearing on page 0 makes a reload replace the old items instead of duplicating them.
            if (NotificationActivity.getPage(this.activity) == 0) {
               NotificationActivity.getNotifications(this.activity).clear();
            }

            NotificationActivity.getNotifications(this.activity).addAll((new Gson()).fromJson(messageArray.toString(), itemType));
            NotificationActivity.getAdapter(this.activity).notifyDataSetChanged();
         } else {
            // An empty reply on a later page, e.g. page 2 with 20 items already loaded, skips this
            // block and falls through to hide the empty view, keeping the items.
            if (NotificationActivity.getNotifications(this.activity).size() == 0) {
               LinearLayout emptyLayout = (LinearLayout)this.activity.findCachedView(ViewIds.ll_empty);
               Intrinsics.checkExpressionValueIsNotNull(emptyLayout, "ll_empty");
               emptyLayout.setVisibility(View.VISIBLE);
               ((ImageView)this.activity.findCachedView(ViewIds.ivDataNotFound)).setImageResource(R.drawable.notification_well);
               TextView emptyText = (TextView)this.activity.findCachedView(ViewIds.tv_empty);
               Intrinsics.checkExpressionValueIsNotNull(emptyText, "tv_empty");
               emptyText.setText(this.activity.getString(R.string.data_not_found));
               ((TextView)this.activity.findCachedView(ViewIds.tv_empty)).setTextColor(ContextCompat.getColor(NotificationActivity.getContext(this.activity), R.color.colorTextLight));

               // Returning skips the hide step below, so the empty state stays visible.
               return;
            }
         }

         LinearLayout emptyLayout = (LinearLayout)this.activity.findCachedView(ViewIds.ll_empty);
         Intrinsics.checkExpressionValueIsNotNull(emptyLayout, "ll_empty");
         emptyLayout.setVisibility(View.GONE);
      } catch (JSONException e) {
         throw sneakyThrow(e);
      }
   }

   public NotificationListCallback(NotificationActivity activity) {
      this.activity = activity;
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

}
