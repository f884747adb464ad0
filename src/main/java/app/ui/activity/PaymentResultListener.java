package app.ui.activity;

import app.payment.sdk.webview.WebViewCallback;

import com.paytabs.paytabs_sdk.payment.ui.activities.SecurePaymentActivity;

/**
 * Web view callback for the secure payment activity. Both the result and the status callbacks
 * ignore their arguments.
 */
public class PaymentResultListener implements WebViewCallback {

    public final SecurePaymentActivity activity;

    public PaymentResultListener(SecurePaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int response, String title, String message) {
    }

    @Override
    public void onStatusChanged(int status) {
    }

    /**
     * Load progress (0 to 100) of the 3-D Secure page; the page's own progress dialog shows it.
     */
    public void onProgress(int progress) {
    }

    /**
     * The 3-D Secure page failed to load, so the payment ends as cancelled.
     */
    public void onError(int errorCode, String description, String failingUrl) {
        activity.setResult(android.app.Activity.RESULT_CANCELED);
        activity.finish();
    }
}
