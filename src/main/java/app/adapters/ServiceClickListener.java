/*
 * Routes taps on rows and buttons of two RecyclerView lists to navigation or to payment. A
 * listener holds only an action number and a view holder. At click time it finds the adapter
 * through the holder's parent RecyclerView and branches on the adapter's type, so one class serves
 * either list. For a booking, pay builds a PayTabs intent from the booking, the stored user
 * profile and AppSession, and records the booking on DashboardFragment.paymentRequest before
 * starting the payment screen for a result.
 */
package app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.paytabs.paytabs_sdk.payment.ui.activities.PayTabActivity;
import com.paytabs.paytabs_sdk.utils.PaymentParams;
import com.taltadex.htf.R;
import com.taltadex.htf.activities.HomeActivity;
import com.taltadex.htf.activities.ServiceDetailsActivity;

import java.math.BigDecimal;

import app.chat.model.ServiceBooking;
import app.chat.model.UserProfile;
import app.dashboard.DashboardFragment;
import app.prefs.AppPreferences;
import app.prefs.AppSession;

/**
 * Click listener of both service lists. On Home's services row (ServiceAdapter), action 1 (the
 * row) opens the service's details and action 0 (the chat button) opens Home's chat tab. On the
 * dashboard's bookings (ServicesAdapter), action 0 opens the booking's demo link in the browser and
 * action 1 (Pay Now) sets the booking being paid on DashboardFragment and starts the PayTabs
 * payment screen for result 1000, which Home hands to DashboardFragment.onActivityResult.
 */
public final class ServiceClickListener implements View.OnClickListener {

    /** Request code DashboardFragment.onActivityResult expects for the payment result. */
    public static final int PAYMENT_REQUEST_CODE = 1000;

    /** Settings (Java system properties) with the PayTabs merchant account; none is built in. */
    public static final String MERCHANT_EMAIL_SETTING = "htf.paytabs.merchant_email";
    public static final String SECRET_KEY_SETTING = "htf.paytabs.secret_key";

    /**
     * Only 0 is tested in onClick, so any other value takes the second branch of whichever list
     * was tapped.
     */
    public final int action;
    /**
     * Kept as the common ViewHolder type so both constructors can share one field; onClick reads
     * its position and its parent at click time.
     */
    public final RecyclerView.ViewHolder holder;

    public ServiceClickListener(int action, ServiceAdapter.ServiceViewHolder holder) {
        this.action = action;
        this.holder = holder;
    }

    public ServiceClickListener(int action, ServicesAdapter.ServiceHolder holder) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The position is read on every click rather than stored, so a row moved or removed since
        // it was bound still maps to its current item; NO_POSITION means the row has no current
        // place in the data.
        int position = holder.getAdapterPosition();
        // A holder whose view is not inside a RecyclerView has no adapter to read, so the click is
        // ignored.
        if (position == RecyclerView.NO_POSITION || !(holder.itemView.getParent() instanceof RecyclerView)) {
            return;
        }
        // The adapter's type, not the constructor that was used, picks the branch, and any other
        // adapter type does nothing.
        RecyclerView.Adapter adapter = ((RecyclerView) holder.itemView.getParent()).getAdapter();
        if (adapter instanceof ServiceAdapter) {
            ServiceAdapter services = (ServiceAdapter) adapter;
            if (action == 0) {
                HomeActivity.start(services.activity, 3);
            } else {
                ServiceDetailsActivity.start(services.activity, services.services.get(position));
            }
        } else if (adapter instanceof ServicesAdapter) {
            ServicesAdapter bookings = (ServicesAdapter) adapter;
            // The booking is read before the action is checked because both actions need it.
            ServiceBooking booking = bookings.services.get(position);
            if (action == 0) {
                bookings.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(booking.demoLink)));
            } else {
                // The cast needs bookings.fragment to be a DashboardFragment; any other fragment
                // type throws ClassCastException.
                pay((DashboardFragment) bookings.fragment, booking);
            }
        }
    }

    /** Pays the booking's whole due amount by card, with the card kept as a token for later payments. */
    private static void pay(DashboardFragment fragment, ServiceBooking booking) {
        Activity activity = fragment.getActivity();
        // A fragment with no activity has no context for preferences or for starting the payment
        // screen, so nothing happens and paymentRequest keeps its old value.
        if (activity == null) {
            return;
        }
        // Set before the payment screen starts, so the result handler can tell which booking the
        // payment was for.
        fragment.paymentRequest = booking;
        UserProfile user = AppPreferences.getInstance(activity).getUser();
        // The profile's currency is used when it is set and non-empty; a missing profile or
        // currency falls back to AppSession.getCurrency().
        String currency = user != null && user.currency != null && !user.currency.isEmpty() ? user.currency : AppSession.getCurrency();
        // An Arabic session uses the service's name and every other language uses enName; the same
        // text becomes both the title and the product name.
        String serviceName = "ar".equals(AppSession.getLanguage()) ? booking.service.name : booking.service.enName;
        Intent intent = new Intent(activity, PayTabActivity.class);
        // An unset property gives an empty string, which is passed on unchanged, and the same
        // holds for the secret key below.
        intent.putExtra(PaymentParams.MERCHANT_EMAIL, System.getProperty(MERCHANT_EMAIL_SETTING, ""));
        intent.putExtra(PaymentParams.SECRET_KEY, System.getProperty(SECRET_KEY_SETTING, ""));
        intent.putExtra(PaymentParams.LANGUAGE, "ar".equals(AppSession.getLanguage()) ? PaymentParams.ARABIC : PaymentParams.ENGLISH);
        intent.putExtra(PaymentParams.TRANSACTION_TITLE, serviceName);
        // The due amount is converted through BigDecimal to the double that this extra carries.
        intent.putExtra(PaymentParams.AMOUNT, new BigDecimal(booking.dueAmount).doubleValue());
        intent.putExtra(PaymentParams.CURRENCY_CODE, currency);
        intent.putExtra(PaymentParams.ORDER_ID, booking.id);
        intent.putExtra(PaymentParams.PRODUCT_NAME, serviceName);
        if (user != null) {
            intent.putExtra(PaymentParams.CUSTOMER_EMAIL, user.email);
            // For example, dial code 44 and mobile 7700 give "+447700".
            intent.putExtra(PaymentParams.CUSTOMER_PHONE_NUMBER, "+" + user.dialCode + user.mobile);
        }
        // The mask drops the alpha byte of the ARGB color and %06X pads the result to six hex
        // digits, so 0xFF00A0E4 becomes "#00A0E4".
        intent.putExtra(PaymentParams.PAY_BUTTON_COLOR, String.format("#%06X", 0xFFFFFF & ContextCompat.getColor(activity, R.color.colorPrimary)));
        intent.putExtra(PaymentParams.IS_TOKENIZATION, true);
        // The screen is started from the activity, not the fragment, so the result reaches the
        // activity's onActivityResult under PAYMENT_REQUEST_CODE.
        activity.startActivityForResult(intent, PAYMENT_REQUEST_CODE);
    }
}
