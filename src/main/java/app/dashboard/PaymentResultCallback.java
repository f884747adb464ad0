/*
 * After the payment update request returns a non-null reply, opens the confirmation screen with 1
 * and the due amount from the fragment's paymentRequest. Parsing the reply first means that text
 * which is not a JSON object throws before the screen opens.
 */
package app.dashboard;

import app.config.ResultListener;

import com.taltadex.htf.activities.PaymentConfirmationActivity;

import org.json.JSONObject;

public final class PaymentResultCallback implements ResultListener {
    public final DashboardFragment fragment;

    @Override
    public void onResult(String result) {
        try {
            if (result == null) {
                return;
            }
            new JSONObject(result).optJSONObject("data");
            PaymentConfirmationActivity.launcher.start(DashboardFragment.access$getActivity$p(this.fragment), 1, DashboardFragment.access$getPaymentRequest$p(this.fragment).dueAmount);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public PaymentResultCallback(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
