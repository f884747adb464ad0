/*
 * Exercises NotificationActivity on the seeded notifications of signed-in users and compares the
 * screen with the server's own listing replies. total() sums pages 0 and 1 fetched directly, and
 * position() finds a title's index in a page. The row-text helper binds a separate holder, so any
 * position can be read. Touch events drive swipe-to-delete, and the active network is cleared to
 * check a refresh without a connection.
 */
package com.taltadex.htf.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.taltadex.htf.R;

import java.time.Duration;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Notifications job: the paged list with the time since each, pull to refresh, swipe to delete, clear all, empty state. */
public class NotificationActivityTest extends InfoTestBase {

    /**
     * Sums the lengths of pages 0 and 1 only, so a third page would go uncounted.
     */
    private static int total(String token) throws Exception {
        return post("notification/listings", token, "page", "0").getJSONArray("data").length()
                + post("notification/listings", token, "page", "1").getJSONArray("data").length();
    }

    /**
     * Finds the index of the first item whose en_title equals title; with no match, getJSONObject
     * throws once the index passes the end.
     */
    private static int position(JSONArray page, String title) throws Exception {
        int position = 0;
        while (!page.getJSONObject(position).getString("en_title").equals(title)) {
            position++;
        }
        return position;
    }

    private static RecyclerView list(NotificationActivity activity) {
        return activity.findViewById(R.id.recycler);
    }

    /** The row's text as the adapter binds it, whether or not the row is on screen. */
    private static String text(RecyclerView list, int position, int id) {
        // Creates and binds a new holder on each call, leaving the list's own rows untouched.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        return text(row.itemView, id);
    }

    /** Drags the row to the left across the list, as a finger does, and lets the swipe animation end. */
    private static void swipeLeft(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // The touch starts at the row's vertical centre, 10 px in from the list's right edge.
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() - 10;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of a tenth of the width each carry x from width-10 to -10, 10 ms apart; for a
        // 1000 px list that is 990 down to -10.
        for (int step = 1; step <= 10; step++) {
            x -= list.getWidth() / 10f;
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, x, y, 0));
        // Two seconds of main-looper time let the swipe animation and its callbacks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void showsPagesWithTimeSinceEachAndReloadsOnPull() throws Exception {
        String token = signIn("966", "501234567", "Demo@1234");
        int total = total(token);
        JSONArray first = post("notification/listings", token, "page", "0").getJSONArray("data");
        int offer = position(first, "Special offer 1");
        int update = position(first, "Service update 4");
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView list = list(activity);

        // The first page holds 10 rows.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("Notifications", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        // Row order follows the order of the server's page 0.
        assertEquals(first.getJSONObject(0).getString("en_title"), text(list, 0, R.id.tvTitle));
        assertEquals("20% off marketing services this month.", text(list, offer, R.id.tvNotificationDesc));
        // Seeded 30 minutes before the server started, which may be some minutes before this test.
        String since = text(list, offer, R.id.tvNotificationTime);
        assertTrue(since, since.matches("\\d+ minutes ago") && Integer.parseInt(since.split(" ")[0]) >= 30);
        // seeded 30.5 hours before
        assertEquals("1 days ago", text(list, update, R.id.tvNotificationTime));

        // Scrolling past the last of the first 10 rows makes the list fetch the next page, after
        // which it holds every notification.
        list.scrollToPosition(9);
        list.scrollBy(0, 2000);
        waitUntil(() -> list.getAdapter().getItemCount() == total);

        // onRefresh is called as a pull would call it; it brings the list back to the first 10
        // rows and stops the spinner.
        activity.onRefresh();
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.refresh)).isRefreshing());

        // with no connection a pull empties the list and leaves no row to tap
        list.scrollToPosition(0);
        // A fresh layout binds row 0, so the null check after the offline refresh means something.
        list.layout(0, 0, list.getWidth(), list.getHeight());
        assertNotNull(list.findViewHolderForAdapterPosition(0));
        // Clearing the active network makes the screen see no connection.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.onRefresh();
        assertNull(list.findViewHolderForAdapterPosition(0));
    }

    @Test
    public void swipeLeftDeletesOneAndClearAllDeletesTheRest() throws Exception {
        String token = signIn("966", "502345678", "Sara@5678");
        int before = total(token);
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView list = list(activity);
        // Waits for the full list and for row 0 to be laid out, since swipeLeft needs its view.
        waitUntil(() -> list.getAdapter().getItemCount() == before && list.findViewHolderForAdapterPosition(0) != null);

        swipeLeft(list, 0);
        waitUntil(() -> list.getAdapter().getItemCount() == before - 1);
        // The server's count drops as well, so the swipe reached the server.
        assertEquals(before - 1, total(token));
        assertEquals("Notification deleted.", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.tvClearAll).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to delete all notifications?", shadowOf(dialog).getMessage().toString());
        // Confirming deletes every notification on the server and finishes the activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(activity::isFinishing);
        assertEquals(0, total(token));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void withoutNotificationsShowsTheEmptyStateAndClearAllOnlyWarns() throws Exception {
        // A freshly registered user has no notifications.
        signInNewUser();
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        waitUntil(() -> activity.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals("No data found", ((TextView) activity.findViewById(R.id.tv_empty)).getText().toString());

        activity.findViewById(R.id.tvClearAll).performClick();
        assertEquals("Notification list is empty", ShadowToast.getTextOfLatestToast());
        // Passes whether no dialog exists or the latest one is not showing.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null || !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(activity.isFinishing());
    }
}
