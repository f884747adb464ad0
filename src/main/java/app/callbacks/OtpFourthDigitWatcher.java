/*
 * Watches the fourth OTP box and moves focus back to the third box when the fourth is emptied.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.taltadex.htf.activities.OTPActivity;

import app.ids.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class OtpFourthDigitWatcher implements TextWatcher {

   public final OTPActivity activity;

   @Override
   public void afterTextChanged(Editable s) {
      Intrinsics.checkParameterIsNotNull(s, "s");

   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      Intrinsics.checkParameterIsNotNull(s, "s");

      // A one-character buffer is emptied before each edit, so the check in onTextChanged sees
      // length 0.
      if (this.activity.getOtpBuffer().length() == 1) {
         this.activity.getOtpBuffer().deleteCharAt(0);
      }

   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
      Intrinsics.checkParameterIsNotNull(s, "s");

      // When etOtp4 is empty after a change, such as a deletion, s is appended to the buffer and
      // focus returns to etOtp3.
      if (this.activity.getOtpBuffer().length() == 0 & ((EditText)this.activity.findViewById(ViewIds.etOtp4)).length() == 0) {
         this.activity.getOtpBuffer().append(s);
         ((EditText)this.activity.findViewById(ViewIds.etOtp3)).requestFocus();
      }

   }

   public OtpFourthDigitWatcher(OTPActivity activity) {
      this.activity = activity;
   }

}
