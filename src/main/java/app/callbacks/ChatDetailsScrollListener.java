/*
 * Reacts to onLoadMore by moving the chat details activity's page counter forward and fetching
 * that page, but only when its hasMore flag is false and the list holds at least 10 items.
 */
package app.callbacks;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.prefs.EndlessRecyclerOnScrollListener;

import com.taltadex.htf.activities.ChatDetailsActivity;

public final class ChatDetailsScrollListener extends EndlessRecyclerOnScrollListener {
    public final ChatDetailsActivity activity;

    @Override
    public void onLoadMore(int currentPage, int totalItemsCount, RecyclerView recyclerView) {
        // With fewer than 10 items, for example 7, no further page is requested.
        if (!ChatDetailsActivity.getHasMore(this.activity) && totalItemsCount >= 10) {
            // Incrementing before the fetch means the response handler sees page > 0 and appends
            // instead of replacing.
            ChatDetailsActivity.setPage(this.activity, ChatDetailsActivity.getPage(this.activity) + 1);
            ChatDetailsActivity.fetchMessagesFor(this.activity);
        }
    }

    public ChatDetailsScrollListener(ChatDetailsActivity activity, LinearLayoutManager linearLayoutManager, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }
}
