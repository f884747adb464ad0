/*
 * Filters a CountryAdapter by search text as the user types. onTextChanged stores the trimmed text
 * in the caller's shared holder, and afterTextChanged passes that stored text to
 * CountryAdapter.filter. beforeTextChanged only checks its argument.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import app.adapters.CountryAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Filtering Textwatcher
 */
public final class ForgotPasswordCountrySearchWatcher implements TextWatcher {

    /**
     * Holder shared between callbacks: onTextChanged writes the trimmed text, afterTextChanged
     * reads it.
     */
    public final Ref.ObjectRef textHolder;
    /**
     * The same adapter instance is filtered on every edit.
     */
    public final CountryAdapter countryAdapter;

    public ForgotPasswordCountrySearchWatcher(Ref.ObjectRef textHolder, CountryAdapter countryAdapter) {
        this.textHolder = textHolder;
        this.countryAdapter = countryAdapter;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The cast below needs element to be a String; onTextChanged stores one there.
        if (editable != null) {
            // TextWatcher calls onTextChanged before afterTextChanged, so this filters with the
            // latest trimmed text.
            this.countryAdapter.filter((String) textHolder.element);
            return;
        }
        // Reached only with a null editable, and the Kotlin check throws there.
        Intrinsics.checkParameterIsNotNull(editable, "editable");
        throw null;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Only the null check matters here; nothing changes before the edit.
        if (charSequence == null) {
            Intrinsics.checkParameterIsNotNull(charSequence, "charSequence");
            throw null;
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // A null sequence fails the Kotlin check, which throws before the holder is touched.
        if (charSequence == null) {
            Intrinsics.checkParameterIsNotNull(charSequence, "charSequence");
            throw null;
        }
        // Whitespace-only input is stored as "", so the filter gets an empty string.
        textHolder.element = charSequence.toString().trim();
    }

}
