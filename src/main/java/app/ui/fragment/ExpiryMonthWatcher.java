/*
 * Revalidates the expiry month as it is typed and sets or clears that field's inline error.
 */
package app.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import app.resources.StringIds;

public class ExpiryMonthWatcher implements TextWatcher {

    public final CardFormFragment cardForm;

    public ExpiryMonthWatcher(CardFormFragment cardForm) {
        this.cardForm = cardForm;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // isExpiryMonthValid reads the field itself, so s is not used; null removes any earlier
        // error. The message here is the invalid-month text, not the general expiry text used on
        // submit.
        String errorMsg = null;
        if ( !CardFormFragment.isExpiryMonthValid(cardForm) ) errorMsg = cardForm.getResources().getString(StringIds.paytabs_err_invalid_exp_month);

        CardFormFragment.getExpiryMonthField(cardForm).setError( errorMsg );
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
