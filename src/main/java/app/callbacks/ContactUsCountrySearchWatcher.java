/*
 * Filters a country list as the user types in a search field. onTextChanged trims the current text
 * and stores it in a Kotlin Ref.ObjectRef supplied by the caller. afterTextChanged, which the
 * framework calls next, passes that stored text to CountryAdapter.filter. Because the holder
 * belongs to the caller, the caller can also read the last trimmed query, and beforeTextChanged
 * does nothing beyond its null check.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import app.adapters.CountryAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * After each edit, trims the search text into textHolder and filters the country adapter with it.
 */
public final class ContactUsCountrySearchWatcher implements TextWatcher {
    /**
     * Its element must be a String, because afterTextChanged casts it; any other type stored there
     * by the caller throws ClassCastException.
     */
    public final Ref.ObjectRef textHolder;
    public final CountryAdapter countryAdapter;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int changeStart, int count, int after) {
        // A null argument goes to the Kotlin check, which throws; a non-null argument is ignored.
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
            // start is the first index kept and end is the last; the loop first moves start
            // forward, then walks end back.
            int start = 0;
            boolean startFound = false;
            // Example: " de  " gives start 1 and end 2, so the result is "de". Empty or all-blank
            // text yields "".
            while (start <= end) {
                // Anything at or below ' ' counts as a blank, matching String.trim, so control
                // characters are removed too.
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
            // subSequence takes an exclusive end, hence end + 1.
            this.textHolder.element = text.subSequence(start, end + 1).toString();
        } else {
            Intrinsics.checkParameterIsNotNull(charSequence, "charSequence");
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable != null) {
            // TextWatcher calls this after onTextChanged, so textHolder already holds the trimmed
            // text.
            this.countryAdapter.filter((String) this.textHolder.element);
        } else {
            Intrinsics.checkParameterIsNotNull(editable, "editable");
        }
    }

    /**
     * Both arguments are kept by reference, and the same holder and adapter are used for every
     * edit.
     */
    public ContactUsCountrySearchWatcher(Ref.ObjectRef textHolder, CountryAdapter countryAdapter) {
        this.textHolder = textHolder;
        this.countryAdapter = countryAdapter;
    }
}
