package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import app.adapters.CountryAdapter;

/**
 * Trims each search edit and filters the country adapter with it.
 */
public final class SearchTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        if (sequence != null) {

        } else {
            e.b.a.b_2.a("charSequence");
            throw null;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start_idx, int before, int count) {
        if (s != null) {


            e.b.a.c_2 str=this.textRef;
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

            str.a=r_str;
        } else {
            e.b.a.b_2.a("charSequence");
            throw null;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable != null) {
            // The trimmed text was stored in onTextChanged, which runs before afterTextChanged.
            this.validator.filter((String) this.textRef.a);
        } else {
            e.b.a.b_2.a("editable");
            throw null;
        }
    }

    public SearchTextWatcher(e.b.a.c_2 stringRef, CountryAdapter countryAdapter) {

        this.textRef = stringRef;
        this.validator = countryAdapter;
    }


    public final e.b.a.c_2 textRef;
    public final CountryAdapter validator;
}
