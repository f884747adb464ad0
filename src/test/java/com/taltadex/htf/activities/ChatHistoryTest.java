/*
 * Goes from Home's menu to the ticket list and into one ticket for a seeded user, checking that
 * the agent name carries over. It then binds one message row twice to check that a reused row
 * drops the picture and shows a relative age. The first bind is as an attachment, the second as a
 * plain message dated now. Finally it takes the network away and refreshes the ticket list to
 * check its rows are cleared.
 */
package com.taltadex.htf.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.taltadex.htf.R;

import app.chat.model.ChatMessage;
import app.prefs.UiHelper;

import java.util.Date;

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
        // The seeded user has ten tickets. Rows are read only after the adapter holds all of them.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("Chat", text(tickets.getWindow().getDecorView(), R.id.tvTitle));
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // Kept to compare with the agent name the details screen shows for the same ticket.
        String agent = text(first, R.id.tvUserName);
        first.performClick();

        Intent details = shadowOf(tickets).getNextStartedActivity();
        assertEquals(ChatDetailsActivity.class.getName(), details.getComponent().getClassName());
        ChatDetailsActivity chat = Robolectric.buildActivity(ChatDetailsActivity.class, details).setup().get();
        RecyclerView messages = chat.findViewById(R.id.recycler);
        waitUntil(() -> messages.getAdapter().getItemCount() == 10);
        assertEquals(agent, text(chat.getWindow().getDecorView(), R.id.tvAgentName));
        assertEquals(View.GONE, chat.findViewById(R.id.ll_empty).getVisibility());

        // a reused row: a message sent just now shows no picture of the one before, and its age
        ChatMessage message = chat.getMessages().get(0);
        // One holder is created by hand and bound twice, the way a recycled row is reused while
        // scrolling.
        RecyclerView.ViewHolder row = messages.getAdapter().createViewHolder(messages, 0);
        message.isAttachment = 1;
        message.attachmentFile = "chat_1.png";
        messages.getAdapter().bindViewHolder(row, 0);
        message.isAttachment = 0;
        // The message is dated now in the app's own date format, so its age reads in seconds.
        message.createdAt = UiHelper.getDateFormat().format(new Date());
        messages.getAdapter().bindViewHolder(row, 0);
        assertNull(((ImageView) row.itemView.findViewById(R.id.ivAttachment)).getDrawable());
        // sendBy decides which time view the row fills: 1 uses the employee's, any other value the
        // customer's.
        int time = message.sendBy == 1 ? R.id.tvEmpNameTime : R.id.tvCustomerNameTime;
        // The row text is passed as the failure message, so a mismatch shows what was actually
        // displayed.
        assertTrue(text(row.itemView, time), text(row.itemView, time).endsWith(",1 seconds ago"));

        // with no connection a pull empties the ticket list and leaves no row to tap
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tickets.onRefresh();
        // No holder at position 0 means the list has no rows left.
        assertNull(list.findViewHolderForAdapterPosition(0));
    }
}
