package app.dashboard;

import android.text.Editable;
import android.text.TextWatcher;

import app.adapters.CountryAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Holds the trimmed text in textRef.a and filters the adapter with it.
 */
public final class TrimTextWatcher implements TextWatcher {
    private final Ref.ObjectRef textRef;
    private final CountryAdapter filter;

    public TrimTextWatcher(Ref.ObjectRef textRef, CountryAdapter filter) {
        this.textRef = textRef;
        this.filter = filter;
    }

    @Override
    public void afterTextChanged(Editable editable) {

        if (editable == null) {
            Intrinsics.checkParameterIsNotNull(editable, "editable");
            throw null;
        }

        // onTextChanged runs before this, so the filter gets the text just trimmed there.
        filter.filter((String) this.textRef.element);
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

        Ref.ObjectRef stringRef = this.textRef;
        String inputValue_of = charSequence.toString();
        int len = inputValue_of.length() - 1;
        int startOffset = 0;
        int endOffset = 0;

        // Trims leading and trailing characters up to and including the space
        while (startOffset <= len) {
            boolean charCode = false;

            // Any char with code 32 or below counts as blank. For example, "  ab " ends with
            // startOffset 2 and len 3.
            if (endOffset == 0) charCode = ((int) inputValue_of.charAt(startOffset)) <= 32;
            else charCode = ((int) inputValue_of.charAt(len)) <= 32;

            if (endOffset == 0) if (!charCode) endOffset = 1;
            else startOffset++;
            else if (charCode) len--;
            else break;
        }
        // Empty or all-blank input leaves startOffset at len + 1, so the result is "".
        stringRef.element = (String) inputValue_of.subSequence(startOffset, len + 1).toString();
    }
}
