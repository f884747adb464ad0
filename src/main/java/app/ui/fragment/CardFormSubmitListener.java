package app.ui.fragment;

import android.view.View;

import app.resources.StringIds;
import app.payment.sdk.cards.CardTypes;
import app.payment.sdk.cards.CardTypes.CardType;

import java.util.Map;

/**
 * Checks every card field on submit and marks each bad field with its own error rather than
 * stopping at the first one.
 */
public class CardFormSubmitListener implements View.OnClickListener {

    public final ChatDetailsTypeToken cardForm;

    public CardFormSubmitListener(ChatDetailsTypeToken cardForm) {
        this.cardForm = cardForm;
    }

    @Override
    public void onClick(View view) {
        // The error flag is cleared first and set only by failing checks, so it reflects this
        // click alone.
        ChatDetailsTypeToken.setShowErrors(cardForm, false);

        //Card Name
        if (ChatDetailsTypeToken.isEmpty(cardForm, ChatDetailsTypeToken.getCardNameField(cardForm), cardForm.getResources().getString(StringIds.paytabs_err_card_name))
                || ChatDetailsTypeToken.getCardNameField(cardForm).getText().toString().trim().length() < 3 || ChatDetailsTypeToken.getCardNameField(cardForm).getText().toString().trim().indexOf(' ') == -1
                || !ChatDetailsTypeToken.isValidCardName(cardForm, ChatDetailsTypeToken.getCardNameField(cardForm).getText().toString())
                ) {
            // The name must have at least 3 characters after trimming, contain a space, and pass
            // the name check. For example, "Alice" fails because it has no space.
            ChatDetailsTypeToken.getCardNameField(cardForm).setError(cardForm.getResources().getString(StringIds.paytabs_err_card_name));
            ChatDetailsTypeToken.setShowErrors(cardForm, true);
        }

        // The card number needs at least 15 characters of raw text. The type check below can set
        // the same error again.
        if (ChatDetailsTypeToken.isEmpty(cardForm, ChatDetailsTypeToken.getCardNumberField(cardForm), cardForm.getResources().getString(StringIds.paytabs_err_card_no))
                || ChatDetailsTypeToken.getCardNumberField(cardForm).getText().length() < 15
                ) {
            ChatDetailsTypeToken.getCardNumberField(cardForm).setError(cardForm.getResources().getString(StringIds.paytabs_err_card_no));
            ChatDetailsTypeToken.setShowErrors(cardForm, true);
        }

        String cardNumber = ChatDetailsTypeToken.getCardNumberField(cardForm).getText().toString();
        CardType cardType = CardTypes.CardType.INVALID;
        //match the card number against the known card type patterns
        for (Map.Entry<CardType, String> entry : CardTypes.patterns.entrySet()) {
            if (cardNumber.matches(entry.getValue())) {
                cardType = entry.getKey();
                break;
            }
        }
        if (cardType == CardType.INVALID) {
            ChatDetailsTypeToken.getCardNumberField(cardForm).setError(cardForm.getResources().getString(StringIds.paytabs_err_card_no));
            ChatDetailsTypeToken.setShowErrors(cardForm, true);
        }


        //Expiry
        if (ChatDetailsTypeToken.isEmpty(cardForm, ChatDetailsTypeToken.getExpiryYearField(cardForm),
                cardForm.getResources().getString(StringIds.paytabs_err_card_exp))
                || !ChatDetailsTypeToken.isExpiryYearValid(cardForm)
                ) {
            ChatDetailsTypeToken.getExpiryYearField(cardForm).setError(cardForm.getResources().getString(StringIds.paytabs_err_card_exp));
            ChatDetailsTypeToken.setShowErrors(cardForm, true);
        }else {

            // This runs only after the year passed its checks. Values below 10 are padded to two
            // characters: "7" becomes "07", and "007" also becomes "07".
            if (Integer.parseInt(ChatDetailsTypeToken.getExpiryYearField(cardForm).getText().toString()) < 10 && ChatDetailsTypeToken.getExpiryYearField(cardForm).getText().toString().length() != 2) {
                String newVal = "0" + Integer.parseInt(ChatDetailsTypeToken.getExpiryYearField(cardForm).getText().toString());
                ChatDetailsTypeToken.getExpiryYearField(cardForm).setText(newVal);
            }
        }

        if (ChatDetailsTypeToken.isEmpty(cardForm, ChatDetailsTypeToken.getExpiryMonthField(cardForm),
                cardForm.getResources().getString(StringIds.paytabs_err_card_exp))
                || !ChatDetailsTypeToken.isExpiryMonthValid(cardForm)
                ) {
            ChatDetailsTypeToken.getExpiryMonthField(cardForm).setError(cardForm.getResources().getString(StringIds.paytabs_err_card_exp));
            ChatDetailsTypeToken.setShowErrors(cardForm, true);
        }else {

            // The month gets the same padding as the year, so "3" becomes "03".
            if (Integer.parseInt(ChatDetailsTypeToken.getExpiryMonthField(cardForm).getText().toString()) < 10 && ChatDetailsTypeToken.getExpiryMonthField(cardForm).getText().toString().length() != 2) {
                String newVal = "0" + Integer.parseInt(ChatDetailsTypeToken.getExpiryMonthField(cardForm).getText().toString());
                ChatDetailsTypeToken.getExpiryMonthField(cardForm).setText(newVal);
            }
        }

        //CVV
        if (ChatDetailsTypeToken.isEmpty(cardForm, ChatDetailsTypeToken.getCvvField(cardForm), cardForm.getResources().getString(StringIds.paytabs_err_card_cvv))
                || ChatDetailsTypeToken.getCvvField(cardForm).getText().length() < 3 || ChatDetailsTypeToken.getCvvField(cardForm).getText().length() > 4) {
            // The CVV must have 3 or 4 characters.
            ChatDetailsTypeToken.getCvvField(cardForm).setError(cardForm.getResources().getString(StringIds.paytabs_err_card_cvv));
            ChatDetailsTypeToken.setShowErrors(cardForm, true);
        }


        //submit the card details unless a field reported an error
        if (!ChatDetailsTypeToken.isValid(cardForm))
            ChatDetailsTypeToken.getSubmitter(cardForm).submit(ChatDetailsTypeToken
                            .getCardNameField(cardForm).getText().toString(),
                    ChatDetailsTypeToken.getCardNumberField(cardForm).getText().toString(),
                    ChatDetailsTypeToken.getExpiryMonthField(cardForm).getText().toString(),
                    ChatDetailsTypeToken.getExpiryYearField(cardForm).getText().toString(),
                    ChatDetailsTypeToken.getCvvField(cardForm).getText().toString());
    }
}
