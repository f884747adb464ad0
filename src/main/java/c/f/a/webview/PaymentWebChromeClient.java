/*
 * Forwards page-load progress from the web view to the host's result listener.
 */
package c.f.a.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class PaymentWebChromeClient extends WebChromeClient {

    public final PaymentHost host;

    public PaymentWebChromeClient(PaymentHost host) {
        this.host = host;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // With no listener registered the progress is dropped. The values WebChromeClient reports
        // run from 0 to 100.
        if (PaymentHost.getResultListener(host) != null)
            PaymentHost.getResultListener(host).onProgress(newProgress);
    }
}
