/*
 * Counts down a payment time limit and, when it runs out, reports a timeout error through
 * PayTabActivity.showError using the host activity's string resources.
 */
package app.ui.activity;

import android.os.CountDownTimer;

import app.resources.StringIds;

import com.paytabs.paytabs_sdk.payment.ui.activities.PayTabActivity;

public class PaymentTimeoutTimer extends CountDownTimer {

    public final PayTabActivity activity;

    public PaymentTimeoutTimer(PayTabActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // Runs once after millisInFuture has passed, unless the timer was cancelled first; the
        // ticks in between do nothing.
        PayTabActivity.showError(activity, activity.getResources().getString(StringIds.paytabs_err_timeout));
    }

}
