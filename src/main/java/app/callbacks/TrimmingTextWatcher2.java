package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import app.adapters.CountryAdapter;

import e.b.a.b_2;
import e.b.a.c_2;

/**
 * Filtering Textwatcher
 */
public final class TrimmingTextWatcher2 implements TextWatcher {

    /**
     * Holder shared between callbacks: onTextChanged writes the trimmed text, afterTextChanged
     * reads it.
     */
    public final c_2 text;
    public final CountryAdapter listener;

    public TrimmingTextWatcher2(c_2 stringRef, CountryAdapter countryAdapter) {
        this.text = stringRef;
        this.listener = countryAdapter;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable != null) {
            // TextWatcher calls onTextChanged before afterTextChanged, so this filters with the
            // latest trimmed text.
            this.listener.filter((String) text.a);
            return;
        }
        b_2.a("editable");
        throw null;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (charSequence == null) {
            b_2.a("charSequence");
            throw null;
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (charSequence == null) {
            b_2.a("charSequence");
            throw null;
        }
        // Whitespace-only input is stored as "", so the filter gets an empty string.
        text.a = charSequence.toString().trim();
    }

}
