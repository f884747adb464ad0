/*
 * Checks every card form field when submit is clicked, marks each bad field with an inline error,
 * and hands the five field texts to the form's submitter only when the final hasErrors check
 * passes. It works through state on CardFormFragment: the show-errors flag is cleared first and
 * each failing check sets it again. Valid expiry month and year are left-padded to two digits
 * along the way, and the submitted values are read from the fields after that rewrite.
 */
package app.ui.fragment;

import android.view.View;

import app.resources.StringIds;
import app.payment.sdk.cards.CardTypes;
import app.payment.sdk.cards.CardTypes.CardType;

import java.util.Map;

public class CardFormSubmitListener implements View.OnClickListener {

    public final CardFormFragment cardForm;

    public CardFormSubmitListener(CardFormFragment cardForm) {
        this.cardForm = cardForm;
    }

    @Override
    public void onClick(View view) {
        // The flag is reset first so this pass starts clean, and each failing check below sets it
        // back to true; all checks run, so several fields can show errors at once.
        CardFormFragment.setShowErrors(cardForm, false);

        //Card Name
        if (CardFormFragment.isEmpty(cardForm, CardFormFragment.getCardNameField(cardForm), cardForm.getResources().getString(StringIds.paytabs_err_card_name))
                || CardFormFragment.getCardNameField(cardForm).getText().toString().trim().length() < 3 || CardFormFragment.getCardNameField(cardForm).getText().toString().trim().indexOf(' ') == -1
                || !CardFormFragment.isValidCardName(cardForm, CardFormFragment.getCardNameField(cardForm).getText().toString())
                ) {
            // The name fails when it is empty, shorter than 3 characters after trimming, has no
            // space, or is rejected by isValidCardName; for example "Ann" fails for lack of a
            // space and "Ann Lee" passes these checks.
            CardFormFragment.getCardNameField(cardForm).setError(cardForm.getResources().getString(StringIds.paytabs_err_card_name));
            CardFormFragment.setShowErrors(cardForm, true);
        }

        // A number fails below 15 characters, so 14 characters fail and 15 or more pass this
        // check.
        if (CardFormFragment.isEmpty(cardForm, CardFormFragment.getCardNumberField(cardForm), cardForm.getResources().getString(StringIds.paytabs_err_card_no))
                || CardFormFragment.getCardNumberField(cardForm).getText().length() < 15
                ) {
            CardFormFragment.getCardNumberField(cardForm).setError(cardForm.getResources().getString(StringIds.paytabs_err_card_no));
            CardFormFragment.setShowErrors(cardForm, true);
        }

        String cardNumber = CardFormFragment.getCardNumberField(cardForm).getText().toString();
        // Starts as INVALID and takes the first CardTypes pattern the whole number matches;
        // String.matches needs a full-string match, and if several patterns match, the map's
        // iteration order decides which type wins.
        CardType cardType = CardTypes.CardType.INVALID;
        //match the card number against the known card type patterns
        for (Map.Entry<CardType, String> entry : CardTypes.patterns.entrySet()) {
            if (cardNumber.matches(entry.getValue())) {
                cardType = entry.getKey();
                break;
            }
        }
        // This uses the same message as the length check, so a number that is both too short and
        // unmatched shows a single error text.
        if (cardType == CardType.INVALID) {
            CardFormFragment.getCardNumberField(cardForm).setError(cardForm.getResources().getString(StringIds.paytabs_err_card_no));
            CardFormFragment.setShowErrors(cardForm, true);
        }


        //Expiry
        if (CardFormFragment.isEmpty(cardForm, CardFormFragment.getExpiryYearField(cardForm),
                cardForm.getResources().getString(StringIds.paytabs_err_card_exp))
                || !CardFormFragment.isExpiryYearValid(cardForm)
                ) {
            CardFormFragment.getExpiryYearField(cardForm).setError(cardForm.getResources().getString(StringIds.paytabs_err_card_exp));
            CardFormFragment.setShowErrors(cardForm, true);
        }else {

            // Runs only for a year that is present and valid; a single digit such as "5" becomes
            // "05", while text already two characters long is left as it is.
            if (Integer.parseInt(CardFormFragment.getExpiryYearField(cardForm).getText().toString()) < 10 && CardFormFragment.getExpiryYearField(cardForm).getText().toString().length() != 2) {
                String newVal = "0" + Integer.parseInt(CardFormFragment.getExpiryYearField(cardForm).getText().toString());
                CardFormFragment.getExpiryYearField(cardForm).setText(newVal);
            }
        }

        if (CardFormFragment.isEmpty(cardForm, CardFormFragment.getExpiryMonthField(cardForm),
                cardForm.getResources().getString(StringIds.paytabs_err_card_exp))
                || !CardFormFragment.isExpiryMonthValid(cardForm)
                ) {
            CardFormFragment.getExpiryMonthField(cardForm).setError(cardForm.getResources().getString(StringIds.paytabs_err_card_exp));
            CardFormFragment.setShowErrors(cardForm, true);
        }else {

            // The month is padded in the same way, so "3" becomes "03" before it is submitted.
            if (Integer.parseInt(CardFormFragment.getExpiryMonthField(cardForm).getText().toString()) < 10 && CardFormFragment.getExpiryMonthField(cardForm).getText().toString().length() != 2) {
                String newVal = "0" + Integer.parseInt(CardFormFragment.getExpiryMonthField(cardForm).getText().toString());
                CardFormFragment.getExpiryMonthField(cardForm).setText(newVal);
            }
        }

        //CVV
        if (CardFormFragment.isEmpty(cardForm, CardFormFragment.getCvvField(cardForm), cardForm.getResources().getString(StringIds.paytabs_err_card_cvv))
                || CardFormFragment.getCvvField(cardForm).getText().length() < 3 || CardFormFragment.getCvvField(cardForm).getText().length() > 4) {
            // The CVV must be 3 or 4 characters long, so "12" and "12345" both fail.
            CardFormFragment.getCvvField(cardForm).setError(cardForm.getResources().getString(StringIds.paytabs_err_card_cvv));
            CardFormFragment.setShowErrors(cardForm, true);
        }


        //submit the card details unless a field reported an error
        if (!CardFormFragment.hasErrors(cardForm))
            CardFormFragment.getSubmitter(cardForm).submit(CardFormFragment
                            .getCardNameField(cardForm).getText().toString(),
                    CardFormFragment.getCardNumberField(cardForm).getText().toString(),
                    CardFormFragment.getExpiryMonthField(cardForm).getText().toString(),
                    CardFormFragment.getExpiryYearField(cardForm).getText().toString(),
                    CardFormFragment.getCvvField(cardForm).getText().toString());
    }
}
