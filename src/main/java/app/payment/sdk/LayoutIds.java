/*
 * Re-exports three layout ids from the app's R class as constants. CardFormFragment inflates its
 * screen through one of these names, and the private constructor prevents instances.
 */
package app.payment.sdk;

import com.taltadex.htf.R;

/**
 * Layouts of the PayTabs screens (card form, progress and transaction result), by the names the
 * fragments in app.ui.fragment use.
 */
public final class LayoutIds {
    public final static int paytabs_fragment_card_form = R.layout.paytabs_fragment_card_form;
    public final static int paytabs_progress_dialog = R.layout.paytabs_progress_dialog;
    public final static int paytabs_fragment_transaction_result = R.layout.paytabs_fragment_transaction_result;

    private LayoutIds() {
    }
}
