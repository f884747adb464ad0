/*
 * Exercises Home's dashboard tab under Robolectric against the test server. One test signs in the
 * seeded user and counts two pages of payment history straight from the server. It then opens the
 * dashboard, waits for both lists and checks a booking row's texts, progress and demo-link intent,
 * followed by a refresh and a rebind of a reused row. The other test signs in a fresh user and
 * waits for both empty messages. PaymentTest reuses openDashboard and row.
 */
package app.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import app.chat.model.ServiceBooking;

import com.taltadex.htf.R;
import com.taltadex.htf.activities.HomeActivity;
import com.taltadex.htf.activities.HomeTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;


/** The dashboard tab of Home with a signed-in user. */
public class DashboardFragmentTest extends HomeTestBase {

    /**
     * Passing callActivity 5 is how these tests reach the dashboard, at fragments index 4. setup()
     * drives the activity to resumed, so the fragments' views exist when they are read.
     */
    static HomeActivity openDashboard() {
        return Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("callActivity", 5)).setup().get();
    }

    static View row(RecyclerView list, int position) {
        // Robolectric does not lay views out by itself. The list is therefore measured 1080 px
        // wide with unbounded height and laid out at that size, so each row gets a holder. A
        // position with no holder, such as -1, throws NullPointerException on itemView.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void showsMyBookingsAndAllPagesOfMyPaymentsAndOpensTheDemoLink() throws Exception {
        // Page sizes aren't assumed, so the expected history count is the server's page 0 plus
        // page 1. The dashboard must therefore load both pages.
        String token = signIn("966", "501234567", "Demo@1234");
        int payments = post("payment/history/listings", token, "page", "0").getJSONArray("data").length()
                + post("payment/history/listings", token, "page", "1").getJSONArray("data").length();
        HomeActivity home = openDashboard();
        DashboardFragment dashboard = (DashboardFragment) home.adapter.fragments.get(4);
        View root = dashboard.getView();
        RecyclerView bookings = root.findViewById(R.id.rvMyServices);
        RecyclerView history = root.findViewById(R.id.rvPaymentHistory);
        // The two lists fill from separate replies, so the wait covers both counts at once; the
        // seeded user has 3 bookings.
        waitUntil(() -> bookings.getAdapter().getItemCount() == 3 && history.getAdapter().getItemCount() == payments);

        // The row is found by id because the server's order isn't assumed, and get() throws if
        // that booking is missing.
        int first = dashboard.services.indexOf(dashboard.services.stream().filter(b -> "5f1d00000000000000000001".equals(b.id)).findFirst().get());
        View booking = row(bookings, first);
        assertEquals("Mobile App Development", text(booking, R.id.tvServiceName));
        assertEquals(home.getString(R.string.total) + ": SAR 5000", text(booking, R.id.tvTotalAmount));
        assertEquals(home.getString(R.string.paid) + ": SAR 2500", text(booking, R.id.tvPaidAmount));
        // 2500 paid of 5000 total gives 2500 * 100 / 5000 = 50.
        assertEquals(50, ((ProgressBar) booking.findViewById(R.id.progressBar)).getProgress());
        assertTrue(text(booking, R.id.tvStartDate).startsWith(home.getString(R.string.startDate) + ": "));
        assertEquals(View.VISIBLE, booking.findViewById(R.id.btnPayNow).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.ll_PaymentHistory_empty).getVisibility());

        booking.findViewById(R.id.tvDemoLink).performClick();
        // The click must start a VIEW intent whose Uri is the server's demo path followed by the
        // booking id.
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(server.url() + "demo/5f1d00000000000000000001"), browser.getData());

        // pull to refresh loads the first pages again
        dashboard.onRefresh();
        waitUntil(() -> bookings.getAdapter().getItemCount() == 3 && history.getAdapter().getItemCount() == payments);

        // a row reused from a booking without a demo link shows the next one's link, and amounts may carry decimals
        RecyclerView.ViewHolder reused = bookings.getAdapter().createViewHolder(bookings, bookings.getAdapter().getItemViewType(0));
        ServiceBooking shown = dashboard.services.get(0);
        String link = shown.demoLink;
        // The booking is changed in place, so its link is saved first and put back before the
        // second bind.
        shown.demoLink = "";
        bookings.getAdapter().bindViewHolder(reused, 0);
        // An empty link hides the whole link row.
        assertEquals(View.GONE, reused.itemView.findViewById(R.id.llDemoLink).getVisibility());
        shown.demoLink = link;
        // 1250.50 of 5001.00 is 25.005 percent and the bar must show 25, so both amounts have to
        // be parsed as decimals.
        shown.paidAmount = "1250.50";
        shown.totalAmount = "5001.00";
        bookings.getAdapter().bindViewHolder(reused, 0);
        assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.llDemoLink).getVisibility());
        assertEquals(25, ((ProgressBar) reused.itemView.findViewById(R.id.progressBar)).getProgress());
    }

    @Test
    public void userWithoutBookingsOrPaymentsSeesBothEmptyMessages() throws Exception {
        signInNewUser();
        HomeActivity home = openDashboard();
        View root = home.adapter.fragments.get(4).getView();
        // A newly registered user has neither bookings nor payments, so both empty blocks must
        // turn visible. The wait covers the two separate replies.
        waitUntil(() -> root.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE
                && root.findViewById(R.id.ll_PaymentHistory_empty).getVisibility() == View.VISIBLE);
        assertEquals(home.getString(R.string.no_service_found), text(root, R.id.tv_empty));
        assertEquals(home.getString(R.string.no_payment_history_found), text(root, R.id.tv_PaymentHistory_empty));
    }
}
