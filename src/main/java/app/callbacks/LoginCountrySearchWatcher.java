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
        if (sequence != null) {

        } else {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(sequence, "charSequence");
            throw null;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start_idx, int before, int count) {
        if (s != null) {


            kotlin.jvm.internal.Ref.ObjectRef str=this.textRef;
            CharSequence stringObj = s.toString();

            // trims leading and trailing whitespace
            int end = stringObj.length() - 1;
            int begin = 0;
            boolean beginFound = false;
            while (begin <= end) {
                boolean isBlank = stringObj.charAt(beginFound ? end : begin) <= ' ';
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
            String r_str=stringObj.subSequence(begin, end + 1).toString();

            str.element=r_str;
        } else {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(s, "charSequence");
            throw null;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable != null) {
            // The trimmed text was stored in onTextChanged, which runs before afterTextChanged.
            this.validator.filter((String) this.textRef.element);
        } else {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(editable, "editable");
            throw null;
        }
    }

    public LoginCountrySearchWatcher(kotlin.jvm.internal.Ref.ObjectRef stringRef, CountryAdapter countryAdapter) {

        this.textRef = stringRef;
        this.validator = countryAdapter;
    }


    public final kotlin.jvm.internal.Ref.ObjectRef textRef;
    public final CountryAdapter validator;
}
