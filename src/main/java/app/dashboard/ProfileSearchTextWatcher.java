/*
 * Keeps a country search box and a CountryAdapter in step. onTextChanged trims the new text and
 * writes it into the shared Ref. afterTextChanged, which Android calls next, then filters the
 * adapter with that stored string. All three callbacks throw on a null argument, and
 * beforeTextChanged does nothing else.
 */
package app.dashboard;

import android.text.Editable;
import android.text.TextWatcher;

import app.adapters.CountryAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Stores the trimmed query in text.element on every change and filters the adapter with it after
 * each edit.
 */
public final class ProfileSearchTextWatcher implements TextWatcher {
    /**
     * Whoever builds the watcher passes in this Ref, so the trimmed query written here is visible
     * to it as well.
     */
    public final Ref.ObjectRef text;
    public final CountryAdapter adapter;
    public ProfileSearchTextWatcher(Ref.ObjectRef text, CountryAdapter adapter) {
        this.text = text;
        this.adapter = adapter;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable != null) {
            // Relies on onTextChanged having already stored the string. The cast assumes
            // text.element holds a String.
            this.adapter.filter((String) this.text.element);
            return;
        }
        Intrinsics.checkParameterIsNotNull(editable, "editable");
        throw null;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        if (charSequence == null) {
            Intrinsics.checkParameterIsNotNull(charSequence, "charSequence");
            throw null;
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int changeStart, int before, int count) {
        if (charSequence != null) {
            Ref.ObjectRef ref = this.text;
            CharSequence value = charSequence.toString();
            // Trim characters up to ' ' from both ends
            int end = value.length() - 1;
            int start = 0;
            // Holds 0 while scanning from the front, and 1 once a non-blank start is found and the
            // scan moves to the back.
            int startFound = 0;
            while (start <= end) {
                int isBlank;
                // Tests characters from the front until a non-blank one is found, then from the
                // back. Example: "  ab " gives start 2 and end 3, which yields "ab".
                if (value.charAt(startFound == 0 ? start : end) <= ' ') {
                    // A char at or below ' ' counts as blank, so tabs and line breaks are trimmed
                    // just as spaces are.
                    isBlank = 1;
                } else {
                    isBlank = 0;
                }
                if (startFound == 0) {
                    if (isBlank == 0) {
                        startFound = 1;
                        // The loop continues without moving start, so the next pass tests the
                        // character at end.
                        continue;
                    }
                    start++;
                    continue;
                }
                if (isBlank == 0) {
                    break;
                }
                end--;
            }
            // Input that is all blank leaves start past end, so the result is an empty string.
            ref.element = value.subSequence(start, end + 1).toString();
        } else {
            Intrinsics.checkParameterIsNotNull(charSequence, "charSequence");
            throw null;
        }
    }
}
