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
    public final Ref.ObjectRef text;
    public final CountryAdapter listener;

    public ForgotPasswordCountrySearchWatcher(Ref.ObjectRef stringRef, CountryAdapter countryAdapter) {
        this.text = stringRef;
        this.listener = countryAdapter;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable != null) {
            // TextWatcher calls onTextChanged before afterTextChanged, so this filters with the
            // latest trimmed text.
            this.listener.filter((String) text.element);
            return;
        }
        Intrinsics.checkParameterIsNotNull(editable, "editable");
        throw null;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (charSequence == null) {
            Intrinsics.checkParameterIsNotNull(charSequence, "charSequence");
            throw null;
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (charSequence == null) {
            Intrinsics.checkParameterIsNotNull(charSequence, "charSequence");
            throw null;
        }
        // Whitespace-only input is stored as "", so the filter gets an empty string.
        text.element = charSequence.toString().trim();
    }

}
