/*
 * Implementers get a numeric response with title and message text for the outcome, and a bare
 * numeric code for each status change.
 */
package app.payment.sdk.webview;

/**
 * Receives what the 3-D Secure web page reports: the final result and status changes.
 */
public interface WebViewCallback {
    void onResult(int response, String title, String message);

    void onStatusChanged(int status);
}
