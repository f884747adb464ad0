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
}
