/*
 * Builds the card form screen from its layout and fills in the amount and currency given to
 * newInstance. It attaches watchers to the name and expiry-month fields and a submit listener to
 * the pay button. The static helpers take the form as an argument, which lets code outside the
 * class, such as those listeners, reach the fields, the validation rules and the error flag. The
 * host activity is captured in onAttach and released in onDetach, so it can only receive a submit
 * while attached.
 */
package app.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Calendar;

import app.payment.sdk.LayoutIds;
import app.resources.ViewIds;

/**
 * The PayTabs card form: card holder name, card number, expiry month and year (two digits each),
 * CVV and the pay button. Pay runs CardFormSubmitListener, which marks each bad field and hands the
 * details of a good form to the host activity, which must be a Submitter.
 */
public class CardFormFragment extends Fragment {

    /** The host activity: it pays with the card details once every field passed its check. */
    public interface Submitter {
        void submit(String cardName, String cardNumber, String expiryMonth, String expiryYear, String cvv);
    }

    public EditText cardNameField;
    public EditText cardNumberField;
    public EditText expiryMonthField;
    public EditText expiryYearField;
    public EditText cvvField;
    /** Set by the last submit check when a field failed; the form is sent only while it is false. */
    public boolean showErrors;
    public Submitter submitter;

    /** The amount and currency are shown above the fields. */
    public static CardFormFragment newInstance(String amount, String currency) {
        // These keys must match the ones read in onCreateView.
        Bundle args = new Bundle();
        args.putString("amount", amount);
        args.putString("currency", currency);
        CardFormFragment fragment = new CardFormFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement Submitter fails when the fragment attaches, not at the
        // first payment.
        if (!(context instanceof Submitter)) {
            throw new RuntimeException(context + " must implement CardFormFragment.Submitter");
        }
        submitter = (Submitter) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.paytabs_fragment_card_form, container, false);
        cardNameField = view.findViewById(ViewIds.cardholder_name);
        cardNumberField = view.findViewById(ViewIds.card_number);
        expiryMonthField = view.findViewById(ViewIds.exp_month);
        expiryYearField = view.findViewById(ViewIds.exp_year);
        cvvField = view.findViewById(ViewIds.cvv);
        // Without arguments, the amount and currency views keep the text from the layout.
        if (getArguments() != null) {
            ((TextView) view.findViewById(ViewIds.amount)).setText(getArguments().getString("amount"));
            ((TextView) view.findViewById(ViewIds.currency)).setText(getArguments().getString("currency"));
        }
        // Only the name and expiry-month fields get watchers; number, year and CVV have none.
        cardNameField.addTextChangedListener(new CardNameWatcher(this));
        expiryMonthField.addTextChangedListener(new ExpiryMonthWatcher(this));
        view.findViewById(ViewIds.btnPay).setOnClickListener(new CardFormSubmitListener(this));
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, getSubmitter returns null.
        submitter = null;
    }

    public static void setShowErrors(CardFormFragment form, boolean showErrors) {
        form.showErrors = showErrors;
    }

    /** True when a field failed the last submit check (CardFormSubmitListener sends the form only when false). */
    public static boolean hasErrors(CardFormFragment form) {
        return form.showErrors;
    }

    /** An empty (or blank) field shows message and gives true. */
    public static boolean isEmpty(CardFormFragment form, EditText field, String message) {
        // Text made only of whitespace counts as empty, and the error appears on the field itself.
        if (field.getText().toString().trim().isEmpty()) {
            field.setError(message);
            return true;
        }
        return false;
    }

    /** Letters, spaces, dots, apostrophes and hyphens only, with at least one letter. */
    public static boolean isValidCardName(CardFormFragment form, String name) {
        // For example, "J. O'Neil-Smith" passes, while "..." and a blank name fail because they
        // have no letter. Digits always fail, and \p{L} lets accented letters through.
        return name.trim().matches("[\\p{L} .'-]*\\p{L}[\\p{L} .'-]*");
    }

    /** One or two digits, not before this year (two-digit year of this century). */
    public static boolean isExpiryYearValid(CardFormFragment form) {
        String year = form.expiryYearField.getText().toString().trim();
        // Only one or two digits pass, read as 2000 plus the value, so a four-digit year fails the
        // pattern. A year equal to the current one passes here and is narrowed by the month check.
        return year.matches("[0-9]{1,2}") && 2000 + Integer.parseInt(year) >= Calendar.getInstance().get(Calendar.YEAR);
    }

    /** A month 1 to 12, and not before this month when the year is this year. */
    public static boolean isExpiryMonthValid(CardFormFragment form) {
        String month = form.expiryMonthField.getText().toString().trim();
        // parseInt runs only after the digit pattern has matched, so it cannot throw; "0" and "13"
        // fail the range.
        if (!month.matches("[0-9]{1,2}") || Integer.parseInt(month) < 1 || Integer.parseInt(month) > 12) {
            return false;
        }
        String year = form.expiryYearField.getText().toString().trim();
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1. The month limit applies only when the year
        // is the current one; an unreadable year lets the month pass here and leaves the rejection
        // to isExpiryYearValid. For example, in month 5 of the current year, 4 fails and 5 passes.
        return !year.matches("[0-9]{1,2}") || 2000 + Integer.parseInt(year) != now.get(Calendar.YEAR)
                || Integer.parseInt(month) >= now.get(Calendar.MONTH) + 1;
    }

    /**
     * These getters return null until onCreateView has run.
     */
    public static EditText getCardNameField(CardFormFragment form) {
        return form.cardNameField;
    }

    public static EditText getCardNumberField(CardFormFragment form) {
        return form.cardNumberField;
    }

    public static EditText getExpiryMonthField(CardFormFragment form) {
        return form.expiryMonthField;
    }

    public static EditText getExpiryYearField(CardFormFragment form) {
        return form.expiryYearField;
    }

    public static EditText getCvvField(CardFormFragment form) {
        return form.cvvField;
    }

    public static Submitter getSubmitter(CardFormFragment form) {
        return form.submitter;
    }
}
