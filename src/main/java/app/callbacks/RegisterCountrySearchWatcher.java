/*
 * Filters a country list as the user types on the register screen. onTextChanged trims the text
 * and stores it in a Ref.ObjectRef, and afterTextChanged, which the framework calls next, passes
 * it to CountryAdapter.filter. The holder is either the caller's own or one created by the String
 * constructor, which seeds it with the given text.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import app.adapters.CountryAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * After each edit, trims the text into textHolder and filters the country adapter with it.
 */
public final class RegisterCountrySearchWatcher implements TextWatcher {
    /**
     * Its element must be a String, because afterTextChanged casts it.
     */
    public final Ref.ObjectRef textHolder;
    public final CountryAdapter countryAdapter;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int changeStart, int count, int after) {
        // A null argument fails the Kotlin check, which throws; otherwise nothing happens.
        if (charSequence == null) {
            Intrinsics.checkParameterIsNotNull(charSequence, "charSequence");
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int changeStart, int before, int count) {
        if (charSequence != null) {
            String text = charSequence.toString();
            // strip characters up to ' ' from both ends
            int end = text.length() - 1;
            // start is the first index kept and end is the last; the loop moves start forward
            // first, then walks end back.
            int start = 0;
            boolean startFound = false;
            // Example: "  ab " gives start 2 and end 3, so the result is "ab". Blank or empty text
            // leaves start past end and yields "".
            while (start <= end) {
                // Characters at or below ' ' count as blanks, the same rule String.trim uses.
                boolean match = text.charAt(!startFound ? start : end) <= ' ';
                if (!startFound) {
                    if (!match) {
                        startFound = true;
                    } else {
                        start++;
                    }
                } else {
                    if (!match) {
                        break;
                    }
                    end--;
                }
            }
            // subSequence's end is exclusive, hence end + 1.
            this.textHolder.element = text.subSequence(start, end + 1).toString();
        } else {
            // A null sequence fails the Kotlin check, which throws.
            Intrinsics.checkParameterIsNotNull(charSequence, "charSequence");
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable != null) {
            // TextWatcher calls this after onTextChanged, so the filter gets the trimmed text.
            this.countryAdapter.filter((String) this.textHolder.element);
        } else {
            Intrinsics.checkParameterIsNotNull(editable, "editable");
        }
    }

    /**
     * Both arguments are kept by reference and used for every edit.
     */
    public RegisterCountrySearchWatcher(Ref.ObjectRef textHolder, CountryAdapter countryAdapter) {
        this.textHolder = textHolder;
        this.countryAdapter = countryAdapter;
    }

    /** RegisterActivity's form: it passes the search text itself, so the watcher keeps its own holder for it. */
    public RegisterCountrySearchWatcher(String text, CountryAdapter countryAdapter) {
        // A new holder is created here, so this watcher's text is not shared with the caller.
        this(new Ref.ObjectRef(), countryAdapter);
        // The given text is stored untrimmed and is replaced by trimmed text on the first
        // onTextChanged.
        this.textHolder.element = text;
    }
}
