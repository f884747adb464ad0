/*
 * Re-exports the app's two PayTabs result drawable ids as constants; the class has no instances.
 */
package app.payment.sdk;

import com.taltadex.htf.R;

/**
 * The accept and reject pictures of the transaction result screen.
 */
public final class DrawableIds {
    public final static int paytabs_accept = R.drawable.paytabs_accept;
    public final static int paytabs_reject = R.drawable.paytabs_reject;

    private DrawableIds() {
    }
}
