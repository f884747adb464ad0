/*
 * Handles a tap on a chat row by reading the message at the holder's current adapter position from
 * the adapter's chat list and casting it to ChatMessage.
 */
package app.adapters;

import android.view.View;

import app.chat.model.ChatMessage;

import kotlin.jvm.internal.Intrinsics;

public final class ChatItemClickListener implements View.OnClickListener {

    public final ChatHistoryAdapter.ChatHistoryViewHolder holder;

    public ChatItemClickListener(ChatHistoryAdapter.ChatHistoryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The position is read at click time, so it follows the row's place after earlier list
        // changes.
        Object obj = this.holder.adapter.chats.get(this.holder.getAdapterPosition());
        Intrinsics.checkExpressionValueIsNotNull(obj, "arrChat[adapterPosition]");
        ChatMessage chat = (ChatMessage) obj;
    }
}
