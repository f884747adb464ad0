/*
 * Watches web-view navigation on a payment page and detects when the browser reaches the host's
 * return URL, matched as a case-insensitive substring. On that match it marks the result as sent
 * and asks page JavaScript to pass the body HTML and URL to the host's registered interface.
 * Shared host flags (processing, result sent, page loading) and the local firstLoad and redirected
 * flags decide whether a load is the final return or an intermediate redirect.
 */
package c.f.a.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.resources.StringIds;

public class PaymentWebViewClient extends WebViewClient {


    public final PaymentHost host;

    public PaymentWebViewClient(PaymentHost host) {
        this.host = host;
    }

    /**
     * Set when a navigation follows the first load. onPageFinished consumes it to skip one dialog
     * dismissal.
     */
    public boolean redirected = false;

    /**
     * True until a page starts or a navigation is intercepted. onPageFinished resets it when no
     * redirect is pending.
     */
    public boolean firstLoad = true;

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // By operator precedence this reads (not loading and not yet sent) or processing, so once
        // processing starts, every later page start is checked again.
        if (!PaymentHost.isPageLoading(host) && !PaymentHost.isResultSent(host) || PaymentHost.isProcessing(host)) {
            if (url.toLowerCase().contains(PaymentHost.getReturnUrl(host).toLowerCase())) {
                PaymentHost.setProcessing(host, true);

                // Hides the return page while the progress dialog shows the in-progress message.
                view.setVisibility(View.GONE);
                PaymentHost.setResultSent(host, true);

                PaymentHost.getProgressDialog(host).setMessage(
                        host.getResources().getString(StringIds.paytabs_msg_payment_in_progress) + "\n" +
                                host.getResources().getString(StringIds.paytabs_msg_please_wait) + "...");
            } else {
                super.onPageStarted(view, url, favicon);
            }
        }

        // Marks the result as sent even when the branch above was skipped, so later callbacks stop
        // treating the return URL as new.
        if (url.toLowerCase().contains(PaymentHost.getReturnUrl(host).toLowerCase()))
            PaymentHost.setResultSent(host, true);

        // Any page start ends the first-load phase, so the next shouldOverrideUrlLoading call
        // counts as a redirect.
        firstLoad = false;
        // Only updates the message text while the dialog is hidden; it does not show the dialog.
        if (!PaymentHost.getProgressDialog(host).isShowing())
            PaymentHost.getProgressDialog(host).setMessage(
                    host.getResources().getString(StringIds.paytabs_msg_payment_in_progress) + "\n" +
                            host.getResources().getString(StringIds.paytabs_msg_please_wait) + "...");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every navigation after the first is flagged as a redirect.
        if (!firstLoad) {
            redirected = true;
        }
        firstLoad = false;

        // Once processing has started or the result is sent, navigations get default handling and
        // are not intercepted again.
        if (PaymentHost.isProcessing(host) || PaymentHost.isResultSent(host)) {
            return super.shouldOverrideUrlLoading(view, url);
        }
        if (!url.toLowerCase().contains(PaymentHost.getReturnUrl(host).toLowerCase())) {
            return super.shouldOverrideUrlLoading(view, url);
        } else {
            PaymentHost.setProcessing(host, true);
            // The body HTML and the escaped URL reach the host's JavaScript interface through a
            // javascript: URL, so the host reads the result from the page itself.
            view.loadUrl("javascript:window." + PaymentHost.jsInterface + ".processHTML" +
                    "(document.getElementsByTagName('body')[0].innerHTML,'" + escapeForJs(url) + "');");
        }
        // Returning true cancels the navigation to the return URL, so the current page's HTML is
        // what gets passed on.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // With no redirect pending, this finish counts as a first load, which lets the check below
        // run.
        if(!redirected)
            firstLoad = true;

        // Runs on a finish with no redirect pending, or while processing. A finish that follows a
        // redirect only clears the flag in the else branch.
        if ((firstLoad && !redirected) || PaymentHost.isProcessing(host)) {
            if (url.toLowerCase().contains(PaymentHost.getReturnUrl(host).toLowerCase())) {
                // Same hand-off as in shouldOverrideUrlLoading, but the return page has already
                // loaded, so its own body is read.
                view.loadUrl("javascript:window." + PaymentHost.jsInterface + ".processHTML" +
                        "(document.getElementsByTagName('body')[0].innerHTML,'" + escapeForJs(url) + "');");

                PaymentHost.setResultSent(host, true);
            }
            // Dismissed on every qualifying finish, whether or not the URL was the return URL.
            PaymentHost.getProgressDialog(host).dismiss();
        }else{
            // Consumes one redirect, so the next finish can dismiss the dialog.
            redirected = false;
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Errors on the return URL are not reported. This startsWith check is case-sensitive,
        // unlike the contains checks elsewhere.
        if (!failingUrl.startsWith(PaymentHost.getReturnUrl(host)))
            PaymentHost.getResultListener(host).onError(errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    // Makes the URL safe inside a single-quoted JavaScript string
    private static String escapeForJs(String url) {
        // Backslashes are doubled before quotes are escaped, so a'b becomes a\'b. The reverse
        // order would turn it into a\\'b, which ends the string early.
        return url.replace("\\", "\\\\").replace("'", "\\'");
    }
}
