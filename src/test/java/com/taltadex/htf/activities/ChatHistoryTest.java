package com.taltadex.htf.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taltadex.htf.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Chat history job: Home's menu chat row lists the user's tickets, and a ticket opens its messages. */
public class ChatHistoryTest extends HomeTestBase {

    @Test
    public void menuChatRowListsTicketsAndOpensOneWithItsMessages() throws Exception {
        signIn("966", "501234567", "Demo@1234");
        HomeActivity home = HomeActivityTest.home();
        HomeActivityTest.openMenu(home).findViewById(R.id.rlChat).performClick();
        Intent listing = shadowOf(home).getNextStartedActivity();
        assertEquals(ChatListingActivity.class.getName(), listing.getComponent().getClassName());

        ChatListingActivity tickets = Robolectric.buildActivity(ChatListingActivity.class, listing).setup().get();
        RecyclerView list = tickets.findViewById(R.id.recycler);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("Chat", text(tickets.getWindow().getDecorView(), R.id.tvTitle));
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        String agent = text(first, R.id.tvUserName);
        first.performClick();

        Intent details = shadowOf(tickets).getNextStartedActivity();
        assertEquals(ChatDetailsActivity.class.getName(), details.getComponent().getClassName());
        ChatDetailsActivity chat = Robolectric.buildActivity(ChatDetailsActivity.class, details).setup().get();
        RecyclerView messages = chat.findViewById(R.id.recycler);
        waitUntil(() -> messages.getAdapter().getItemCount() == 10);
        assertEquals(agent, text(chat.getWindow().getDecorView(), R.id.tvAgentName));
        assertEquals(View.GONE, chat.findViewById(R.id.ll_empty).getVisibility());
    }
}
