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
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        String errorMsg = null;
        // The whole field text is checked on every change, not only the characters just typed. A
        // null message removes any error shown before.
        if (!CardFormFragment.isValidCardName(cardForm, CardFormFragment.getCardNameField(cardForm).getText().toString()))
            errorMsg = cardForm.getResources().getString(StringIds.paytabs_err_card_name);

        CardFormFragment.getCardNameField(cardForm).setError(errorMsg);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }


}
