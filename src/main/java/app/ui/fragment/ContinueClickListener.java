/*
 * Passes the transaction outcome to the host listener when the result screen's button is clicked.
 */
package app.ui.fragment;

import android.view.View;

public class ContinueClickListener implements View.OnClickListener {

    public final TransactionResultFragment fragment;

    public ContinueClickListener(TransactionResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Every value starts as an empty string, so for any code other than "100" the listener
        // gets five empty strings rather than the failure details; only a success passes the
        // parsed values through.
        String responseCode = "", transactionId = "", token = "", tokenPassword = "", tokenEmail = "";
        if (fragment.responseCode.equals("100")) {
            responseCode = fragment.responseCode;
            transactionId = fragment.transactionId;
            token = fragment.token;
            tokenPassword = fragment.tokenPassword;
            tokenEmail = fragment.tokenEmail;
        }
        TransactionResultFragment.getListener( fragment ).onTransactionResult(responseCode, transactionId, token, tokenPassword, tokenEmail);
    }
}
