package app.dashboard;

import android.text.Editable;
import android.text.TextWatcher;

import app.adapters.CountryAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Holds the trimmed text in textRef.element and filters the adapter with it.
 */
public final class TrimTextWatcher implements TextWatcher {
    private final Ref.ObjectRef textRef;
    private final CountryAdapter adapter;

    public TrimTextWatcher(Ref.ObjectRef textRef, CountryAdapter adapter) {
        this.textRef = textRef;
        this.adapter = adapter;
    }

    @Override
    public void afterTextChanged(Editable editable) {

        if (editable == null) {
            Intrinsics.checkParameterIsNotNull(editable, "editable");
            throw null;
        }

        // onTextChanged runs before this, so the adapter gets the text just trimmed there.
        adapter.filter((String) this.textRef.element);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        if (charSequence == null) {
            Intrinsics.checkParameterIsNotNull(charSequence, "charSequence");
            throw null;
        }

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        if (charSequence == null) {
            Intrinsics.checkParameterIsNotNull(charSequence, "charSequence");
            throw null;
        }

        Ref.ObjectRef stringRef = this.textRef;
        String text = charSequence.toString();
        int end = text.length() - 1;
        int begin = 0;
        int beginFound = 0;

        // Trims leading and trailing characters up to and including the space
        while (begin <= end) {
            boolean isBlank = false;

            // Any char with code 32 or below counts as blank. For example, "  ab " ends with
            // begin 2 and end 3.
            if (beginFound == 0) isBlank = text.charAt(begin) <= 32;
            else isBlank = text.charAt(end) <= 32;

            if (beginFound == 0) if (!isBlank) beginFound = 1;
            else begin++;
            else if (isBlank) end--;
            else break;
        }
        // Empty or all-blank input leaves begin at end + 1, so the result is "".
        stringRef.element = text.subSequence(begin, end + 1).toString();
    }
}
