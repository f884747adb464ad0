/*
 * Rechecks the card name on every text change and shows or clears that field's inline error, so
 * the user sees a problem before pressing submit.
 */
package app.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import app.resources.StringIds;

public class CardNameWatcher implements TextWatcher {

    public final CardFormFragment cardForm;

    public CardNameWatcher(CardFormFragment cardForm) {
        this.cardForm = cardForm;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A null message clears the error. The text is read from the field, not from s, and only
        // isValidCardName is applied here, without the length and space rules used on submit.
        String errorMsg = null;
        if (!CardFormFragment.isValidCardName(cardForm, CardFormFragment.getCardNameField(cardForm).getText().toString()))
            errorMsg = cardForm.getResources().getString(StringIds.paytabs_err_card_name);

        CardFormFragment.getCardNameField(cardForm).setError(errorMsg);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }


}
