// Stand-in for the PayTabs Android SDK's 3-D Secure screen (com.paytabs:paytabs_sdk, not served here):
// it shows the bank's page (payment_url) in a WebView with the first commit's c.f.a.webview clients; when
// the page reaches return_url they hand its body, the transaction's JSON, to processHTML, and the screen
// returns it to PayTabActivity as RESULT_DATA.
package com.paytabs.paytabs_sdk.payment.ui.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.resources.StringIds;
import app.ui.activity.PaymentResultListener;
import c.f.a.webview.PaymentHost;
import c.f.a.webview.PaymentWebChromeClient;
import c.f.a.webview.PaymentWebViewClient;

public class SecurePaymentActivity extends PaymentHost {

    public static final String PAYMENT_URL = "payment_url";
    public static final String RETURN_URL = "return_url";
    public static final String RESULT_DATA = "data";

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        returnUrl = getIntent().getStringExtra(RETURN_URL) != null ? getIntent().getStringExtra(RETURN_URL) : "";
        resultListener = new PaymentResultListener(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(StringIds.paytabs_msg_please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new ResultPage(), jsInterface);
        webView.setWebViewClient(new PaymentWebViewClient(this));
        webView.setWebChromeClient(new PaymentWebChromeClient(this));
        webView.loadUrl(getIntent().getStringExtra(PAYMENT_URL));
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /** window.<jsInterface>.processHTML(body, url): the return page's text is the transaction's JSON. */
    final class ResultPage {
        @JavascriptInterface
        public void processHTML(final String html, String url) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setResult(RESULT_OK, new Intent().putExtra(RESULT_DATA, Html.fromHtml(html).toString().trim()));
                    finish();
                }
            });
        }
    }
}
