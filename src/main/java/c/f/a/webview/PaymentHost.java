/*
 * Keeps the payment page's flags, return URL, progress dialog and result listener in public
 * fields, and adds a static accessor for most of them that takes the host explicitly. Only
 * resultSent and processing have static setters. The other accessors only read, so any other
 * writes go to the public fields directly.
 */
package c.f.a.webview;

import android.app.Activity;
import android.app.ProgressDialog;

import app.ui.activity.PaymentResultListener;

/**
 * The activity that shows the 3-D Secure payment page (the SDK's SecurePaymentActivity extends
 * it): the state that PaymentWebViewClient and PaymentWebChromeClient read and set while the page
 * loads, until the page reaches the return URL and its result is handed to the JavaScript
 * interface named jsInterface.
 */
public class PaymentHost extends Activity {

    /** window.<jsInterface>.processHTML(body, url) receives the result page. */
    public static String jsInterface = "PayTabsResult";

    /**
     * All three flags start false, and nothing in this class sets pageLoading. The other two
     * change through their setters or directly, since every field is public.
     */
    public boolean pageLoading;
    public boolean resultSent;
    public boolean processing;
    /** The page's result arrives when it navigates to this URL. */
    public String returnUrl = "";
    /**
     * Null until assigned; getProgressDialog hands it out as is, so callers must check for null.
     */
    public ProgressDialog progressDialog;
    public PaymentResultListener resultListener;

    /**
     * Each accessor reads or writes the field of the host it is given, so a null host throws
     * NullPointerException.
     */
    public static PaymentResultListener getResultListener(PaymentHost host) {
        return host.resultListener;
    }

    public static boolean isPageLoading(PaymentHost host) {
        return host.pageLoading;
    }

    public static boolean isResultSent(PaymentHost host) {
        return host.resultSent;
    }

    public static void setResultSent(PaymentHost host, boolean resultSent) {
        host.resultSent = resultSent;
    }

    public static boolean isProcessing(PaymentHost host) {
        return host.processing;
    }

    public static void setProcessing(PaymentHost host, boolean processing) {
        host.processing = processing;
    }

    public static String getReturnUrl(PaymentHost host) {
        return host.returnUrl;
    }

    public static ProgressDialog getProgressDialog(PaymentHost host) {
        return host.progressDialog;
    }
}
