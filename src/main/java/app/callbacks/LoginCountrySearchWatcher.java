/*
 * Filters a country list as the user types in LoginActivity's search field. onTextChanged trims
 * the text by hand and stores it in a Ref.ObjectRef owned by the caller. afterTextChanged, which
 * the framework calls next, hands the stored text to CountryAdapter.filter, and the caller can
 * read the holder for the last trimmed query.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import app.adapters.CountryAdapter;

/**
 * Trims each search edit and filters the country adapter with it.
 */
public final class LoginCountrySearchWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        // A non-null sequence needs no work; nothing changes before the edit.
        if (sequence != null) {

        } else {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(sequence, "charSequence");
            throw null;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null) {


            // The text is copied to a String once, and the trim indexes work on that copy.
            CharSequence text = s.toString();

            // trims leading and trailing whitespace
            int end = text.length() - 1;
            // begin is the first index kept and end is the last.
            int begin = 0;
            boolean beginFound = false;
            // For example, "  fr " gives begin 2 and end 3, so "fr" is stored.
            while (begin <= end) {
                // Characters at or below ' ' count as blank, as in String.trim; begin moves
                // forward until a non-blank is found, and then end moves back.
                boolean isBlank = text.charAt(beginFound ? end : begin) <= ' ';
                if (!beginFound) {
                    if (!isBlank) {
                        beginFound = true;
                    } else {
                        begin++;
                    }
                } else {
                    if (!isBlank) {
                        break;
                    }
                    end--;
                }
            }

            // When everything is blank, begin is past end and the result is "".
            this.textHolder.element = text.subSequence(begin, end + 1).toString();
        } else {
            // A null sequence fails the Kotlin check, which throws.
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(s, "charSequence");
            throw null;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable != null) {
            // The trimmed text was stored in onTextChanged, which runs before afterTextChanged.
            this.countryAdapter.filter((String) this.textHolder.element);
        } else {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(editable, "editable");
            throw null;
        }
    }

    /**
     * The holder is shared by reference; afterTextChanged casts its element to String, so the
     * caller must store no other type there.
     */
    public LoginCountrySearchWatcher(kotlin.jvm.internal.Ref.ObjectRef textHolder, CountryAdapter countryAdapter) {

        this.textHolder = textHolder;
        this.countryAdapter = countryAdapter;
    }


    public final kotlin.jvm.internal.Ref.ObjectRef textHolder;
    public final CountryAdapter countryAdapter;
}
