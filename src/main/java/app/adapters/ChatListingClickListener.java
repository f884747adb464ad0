/*
 * Opens ChatDetailsActivity for the clicked row's ticket. The ticket is looked up in the adapter's
 * list by the holder's adapter position at click time.
 */
package app.adapters;

import android.view.View;

import app.chat.model.SupportTicket;

import com.taltadex.htf.activities.ChatDetailsActivity;

public final class ChatListingClickListener implements View.OnClickListener {
    public final ChatListingAdapter.ChatListingViewHolder holder;

    @Override
    public final void onClick(View it) {
        ChatDetailsActivity.start(this.holder.adapter.activity, (SupportTicket) this.holder.adapter.chats.get(this.holder.getAdapterPosition()));
    }

    public ChatListingClickListener(ChatListingAdapter.ChatListingViewHolder holder) {
        this.holder = holder;
    }
}
