/*
 * Drives a whole card payment from the dashboard. payNow signs in, presses Pay Now on the
 * booking's row and builds the card form activity from the captured intent. payWithGoodCard
 * submits a valid card, presses Continue and delivers the form's result to Home, and confirmation
 * builds the screen Home started next. The merchant settings are set before each test and cleared
 * after it, along with the approval switch, so tests can run in any order. Each test notes the
 * server log's size first and searches only the lines added after it.
 */
package app.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.paytabs.paytabs_sdk.payment.ui.activities.PayTabActivity;
import com.taltadex.htf.R;
import com.taltadex.htf.activities.HomeActivity;
import com.taltadex.htf.activities.HomeTestBase;
import com.taltadex.htf.activities.PaymentConfirmationActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.Calendar;

import app.prefs.AppSession;
import app.ui.fragment.CardFormFragment;
import app.ui.fragment.TransactionResultFragment;
import app.adapters.ServiceClickListener;

/** Pay Now on a booking, the PayTabs card form, the gateway's answer and the result screen. */
public class PaymentTest extends HomeTestBase {

    /** Bookings of the seed: the first has 2500 of 5000 paid (declined payments leave it so), the third 800 due. */
    private static final String HALF_PAID = "5f1d00000000000000000001";
    /**
     * The approved test pays this booking and expects its whole 800 paid and 0 due afterwards.
     */
    private static final String UNPAID = "5f1d00000000000000000003";

    /**
     * These three fields are set by payNow and read by the later helpers, so payNow must run first
     * in every test.
     */
    private HomeActivity home;
    private DashboardFragment dashboard;
    private ShadowActivity.IntentForResult started;

    @Before
    public void merchantAccount() {
        // Sets the merchant email and secret key under the keys ServiceClickListener names, before
        // any test opens the form.
        System.setProperty(ServiceClickListener.MERCHANT_EMAIL_SETTING, "merchant@htf.test");
        System.setProperty(ServiceClickListener.SECRET_KEY_SETTING, "test-secret-key");
    }

    @After
    public void declineAgain() {
        // The server outlives each test, so approval goes back off after every test, not just the
        // one that enabled it.
        server.setPaymentsApproved(false);
        System.clearProperty(ServiceClickListener.MERCHANT_EMAIL_SETTING);
        System.clearProperty(ServiceClickListener.SECRET_KEY_SETTING);
    }

    /** Signs in, opens the dashboard, taps Pay Now on the booking and opens the card form it starts. */
    private PayTabActivity payNow(String booking) throws Exception {
        signIn("966", "501234567", "Demo@1234");
        home = DashboardFragmentTest.openDashboard();
        dashboard = (DashboardFragment) home.adapter.fragments.get(4);
        RecyclerView bookings = dashboard.getView().findViewById(R.id.rvMyServices);
        waitUntil(() -> bookings.getAdapter().getItemCount() == 3);
        // The loop keeps the last match and leaves -1 when no booking matches, and row then
        // throws.
        int position = -1;
        for (int i = 0; i < dashboard.services.size(); i++) {
            if (booking.equals(dashboard.services.get(i).id)) {
                position = i;
            }
        }
        DashboardFragmentTest.row(bookings, position).findViewById(R.id.btnPayNow).performClick();
        // Pressing Pay Now must record this booking as the fragment's paymentRequest.
        assertEquals(booking, dashboard.paymentRequest.id);
        // The form is launched for result with request code 1000.
        started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(1000, started.requestCode);
        // Also reading the same intent off the plain started queue keeps it from being taken later
        // as the confirmation screen.
        assertEquals(started.intent, shadowOf(home).getNextStartedActivity());
        // Robolectric does not follow started intents, so the card form activity is built by hand
        // from the captured one.
        PayTabActivity payTabs = Robolectric.buildActivity(PayTabActivity.class, started.intent).setup().get();
        // The form fragment arrives asynchronously, so the wait needs both the fragment and its
        // view.
        waitUntil(() -> form(payTabs) != null && form(payTabs).getView() != null);
        return payTabs;
    }

    private static CardFormFragment form(PayTabActivity payTabs) {
        // Returns whatever fragment fills the content area, or null once something other than the
        // card form, such as the result fragment, has replaced it.
        Fragment f = payTabs.getSupportFragmentManager().findFragmentById(android.R.id.content);
        return f instanceof CardFormFragment ? (CardFormFragment) f : null;
    }

    private static void fill(View form, String name, String number, String month, String year, String cvv) {
        ((EditText) form.findViewById(R.id.cardholder_name)).setText(name);
        ((EditText) form.findViewById(R.id.card_number)).setText(number);
        ((EditText) form.findViewById(R.id.exp_month)).setText(month);
        ((EditText) form.findViewById(R.id.exp_year)).setText(year);
        ((EditText) form.findViewById(R.id.cvv)).setText(cvv);
    }

    /** Pays with a good card, presses Continue on the gateway's answer and hands the result back to Home. */
    private void payWithGoodCard(PayTabActivity payTabs) {
        View form = form(payTabs).getView();
        // Takes the year plus 2 and keeps only its last two digits, with no leading zero, so a
        // value below 10 becomes a single digit.
        String year = String.valueOf((Calendar.getInstance().get(Calendar.YEAR) + 2) % 100);
        fill(form, "Ahmed Ali", "4111111111111111", "12", year, "123");
        form.findViewById(R.id.btnPay).performClick();
        // Approved or declined, the result fragment replaces the form; its view must exist before
        // Continue can be found.
        waitUntil(() -> payTabs.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof TransactionResultFragment
                && payTabs.getSupportFragmentManager().findFragmentById(android.R.id.content).getView() != null);
        payTabs.getSupportFragmentManager().findFragmentById(android.R.id.content).getView().findViewById(R.id.btnContinue).performClick();
        // Continue must finish the form activity, whose result code and intent are read next.
        assertTrue(payTabs.isFinishing());
        // Robolectric passes no results between activities, so the form's code and intent are
        // delivered to Home under the intent it was started with.
        shadowOf(home).receiveResult(started.intent, shadowOf(payTabs).getResultCode(), shadowOf(payTabs).getResultIntent());
    }

    private PaymentConfirmationActivity confirmation() {
        Intent shown = shadowOf(home).getNextStartedActivity();
        // Home must answer the delivered result by starting the confirmation screen as its next
        // activity.
        assertEquals(PaymentConfirmationActivity.class.getName(), shown.getComponent().getClassName());
        return Robolectric.buildActivity(PaymentConfirmationActivity.class, shown).setup().get();
    }

    @Test
    public void cardPaymentIsDeclinedByDefaultAndShowsTheFailure() throws Exception {
        PayTabActivity payTabs = payNow(HALF_PAID);
        // Marks the log length so that only requests made by this payment are searched.
        int logged = server.log().size();
        payWithGoodCard(payTabs);
        // The server declines by default, so the form ends with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(payTabs).getResultCode());
        PaymentConfirmationActivity result = confirmation();
        assertEquals(View.VISIBLE, result.findViewById(R.id.tvTransactionFailed).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.ivSuccess).getVisibility());
        // A declined card still reaches the gateway's prepare_transaction, but the booking's
        // payment update must never be posted.
        assertTrue(server.log().subList(logged, server.log().size()).stream().anyMatch(l -> l.startsWith("POST /apiv3/prepare_transaction")));
        assertFalse(server.log().subList(logged, server.log().size()).stream().anyMatch(l -> l.startsWith("POST /api/v1/update/service/payment")));
    }

    @Test
    public void approvedPaymentIsRecordedAndShowsTheAmountPaid() throws Exception {
        // Turned on before payNow so the gateway approves this payment; declineAgain resets it.
        server.setPaymentsApproved(true);
        PayTabActivity payTabs = payNow(UNPAID);
        payWithGoodCard(payTabs);
        assertEquals(Activity.RESULT_OK, shadowOf(payTabs).getResultCode());
        assertEquals("100", shadowOf(payTabs).getResultIntent().getStringExtra("pt_response_code"));
        // Here the confirmation screen appears only later, so the test waits until something has
        // been started.
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        PaymentConfirmationActivity result = confirmation();
        assertEquals(View.VISIBLE, result.findViewById(R.id.ivSuccess).getVisibility());
        // The amount shown is the whole 800 that was due on this booking.
        assertEquals("SAR 800", ((TextView) result.findViewById(R.id.tvTotalAmount)).getText().toString());
        // the server moved the booking's amounts
        JSONArray bookings = post("my/service/listings", AppSession.getAccessToken(), "page", "0").getJSONArray("data");
        for (int i = 0; i < bookings.length(); i++) {
            JSONObject b = bookings.getJSONObject(i);
            // Only the UNPAID entry is checked: its paid amount must now be 800 and nothing due.
            if (UNPAID.equals(b.getString("_id"))) {
                assertEquals("800", b.getString("paid_amount"));
                assertEquals("0", b.getString("due_amount"));
            }
        }
    }

    @Test
    public void cardFormMarksEachBadFieldAndSendsNothing() throws Exception {
        PayTabActivity payTabs = payNow(HALF_PAID);
        View form = form(payTabs).getView();
        // Every field is bad: a one-word name, a 13-digit number, month 13, an empty year and a
        // two-digit CVV.
        fill(form, "Ahmed", "1234567890123", "13", "", "12");
        int logged = server.log().size();
        form.findViewById(R.id.btnPay).performClick();
        assertEquals(payTabs.getString(R.string.paytabs_err_card_name), ((EditText) form.findViewById(R.id.cardholder_name)).getError().toString());
        assertEquals(payTabs.getString(R.string.paytabs_err_card_no), ((EditText) form.findViewById(R.id.card_number)).getError().toString());
        assertEquals(payTabs.getString(R.string.paytabs_err_card_exp), ((EditText) form.findViewById(R.id.exp_month)).getError().toString());
        assertEquals(payTabs.getString(R.string.paytabs_err_card_exp), ((EditText) form.findViewById(R.id.exp_year)).getError().toString());
        assertEquals(payTabs.getString(R.string.paytabs_err_card_cvv), ((EditText) form.findViewById(R.id.cvv)).getError().toString());
        // Running the looper lets any request the click posted go out before the log is searched.
        // The form must still be showing afterwards.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(server.log().subList(logged, server.log().size()).stream().anyMatch(l -> l.contains("prepare_transaction")));
        assertTrue(form(payTabs) != null);
    }
}
