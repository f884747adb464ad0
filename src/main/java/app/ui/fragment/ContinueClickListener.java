package app.ui.fragment;

import android.view.View;

public class ContinueClickListener implements View.OnClickListener {

    public final TransactionResultFragment fragment;

    public ContinueClickListener(TransactionResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String responseCode = "", transId = "", token = "", tokenPassword = "", tokenEmail = "";
        // Only response code "100" passes the transaction details on. Any other code reports empty
        // strings for all five values.
        if (fragment.responseCode.equals("100")) {
            responseCode = fragment.responseCode;
            transId = fragment.transactionId_;
            token = fragment.token;
            tokenPassword = fragment.tokenPassword;
            tokenEmail = fragment.tokenEmail;
        }
        TransactionResultFragment.getListener( fragment ).onTransactionResult(responseCode, transId, token, tokenPassword, tokenEmail);
    }
}
