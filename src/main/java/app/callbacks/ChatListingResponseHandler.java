/*
 * Applies one page of chat listing results to the activity's chat list and its surrounding views,
 * looked up through the activity's findCachedView. A page 0 reply stops the refresh spinner and
 * any later page hides the load-more footer. A non-empty data array is then parsed with Gson as
 * SupportTicket entries, replacing the list on page 0 and appending otherwise, and the adapter is
 * notified. An empty reply with no chats loaded shows the empty-state panel with the not-found
 * text; every other outcome hides that panel. The page, list, adapter and hasMore flag are all
 * held by the activity.
 */
package app.callbacks;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ids.ViewIds;
import app.config.ResultListener;

import com.taltadex.htf.R;
import com.taltadex.htf.activities.ChatListingActivity;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;

// chat listing
public final class ChatListingResponseHandler implements ResultListener {
    public final ChatListingActivity activity;

    @Override
    public void onResult(String response) {
        try {
            if (response != null) {
                if (ChatListingActivity.getPage(this.activity) == 0) {
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.activity.findCachedView(ViewIds.refresh);
                    Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout, "refresh");
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    LinearLayout loadMore = (LinearLayout) this.activity.findCachedView(ViewIds.load_more);
                    Intrinsics.checkExpressionValueIsNotNull(loadMore, "load_more");
                    loadMore.setVisibility(View.GONE);
                }
                // Reset for every non-null reply, before the JSON is parsed, so a parse failure
                // still leaves it false.
                ChatListingActivity.setHasMore(this.activity, false);
                JSONObject resultObj = new JSONObject(response);
                JSONArray jsonArray = resultObj.optJSONArray("data");
                if (jsonArray != null && jsonArray.length() > 0) {
                    Type token = new SupportTicketListTypeToken().getType();
                    if (ChatListingActivity.getPage(this.activity) == 0) {
                        // Only a page 0 that actually carries data wipes the list; an empty
                        // refresh leaves earlier chats in place.
                        ChatListingActivity.getChats(this.activity).clear();
                    }
                    // Gson builds the entries from the array's own text, so each element must
                    // match the SupportTicket shape.
                    ChatListingActivity.getChats(this.activity).addAll(new Gson().fromJson(jsonArray.toString(), token));
                    ChatListingActivity.getAdapter(this.activity).notifyDataSetChanged();
                } else if (ChatListingActivity.getChats(this.activity).size() == 0) {
                    LinearLayout emptyLayout = (LinearLayout) this.activity.findCachedView(ViewIds.ll_empty);
                    Intrinsics.checkExpressionValueIsNotNull(emptyLayout, "ll_empty");
                    emptyLayout.setVisibility(View.VISIBLE);
                    ImageView ivDataNotFound = (ImageView) this.activity.findCachedView(ViewIds.ivDataNotFound);
                    Intrinsics.checkExpressionValueIsNotNull(ivDataNotFound, "ivDataNotFound");
                    ivDataNotFound.setVisibility(View.GONE);
                    TextView tvEmpty = (TextView) this.activity.findCachedView(ViewIds.tv_empty);
                    Intrinsics.checkExpressionValueIsNotNull(tvEmpty, "tv_empty");
                    tvEmpty.setText(this.activity.getString(R.string.data_not_found));
                    return;
                }
                // Runs whenever data arrived or chats already exist; for example, an empty page 3
                // with 30 chats loaded hides the panel and keeps all 30.
                LinearLayout emptyLayout = (LinearLayout) this.activity.findCachedView(ViewIds.ll_empty);
                Intrinsics.checkExpressionValueIsNotNull(emptyLayout, "ll_empty");
                emptyLayout.setVisibility(View.GONE);
            }
        } catch (Throwable thrown) {
            // A JSONException or any other failure passes to the caller unchecked, and the
            // remaining view updates are skipped.
            throw sneakyThrow(thrown);
        }
    }

    public ChatListingResponseHandler(ChatListingActivity activity) {
        this.activity = activity;
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
