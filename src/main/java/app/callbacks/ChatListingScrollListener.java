/*
 * Reacts to onLoadMore by advancing the chat listing activity's page counter and loading that
 * page, but only when its hasMore flag is false and at least 10 items exist.
 */
package app.callbacks;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.prefs.EndlessRecyclerOnScrollListener;

import com.taltadex.htf.activities.ChatListingActivity;

public final class ChatListingScrollListener extends EndlessRecyclerOnScrollListener {
    public final ChatListingActivity activity;

    @Override
    public void onLoadMore(int currentPage, int totalItemsCount, RecyclerView recyclerView) {
        // A list of 9 items or fewer never triggers another page.
        if (!ChatListingActivity.getHasMore(this.activity) && totalItemsCount >= 10) {
            // The page is bumped first, so the response handler treats the result as a later page
            // and appends it.
            ChatListingActivity.setPage(this.activity, ChatListingActivity.getPage(this.activity) + 1);
            ChatListingActivity.loadChats(this.activity);
        }
    }

    public ChatListingScrollListener(ChatListingActivity activity, LinearLayoutManager linearLayoutManager, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }
}
