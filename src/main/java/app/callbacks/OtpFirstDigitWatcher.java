/*
 * Watches the first OTP box and shares the activity's OTP buffer with the other three digit
 * watchers.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.taltadex.htf.activities.OTPActivity;

import app.ids.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class OtpFirstDigitWatcher implements TextWatcher {

   public final OTPActivity activity;

   @Override
   public void afterTextChanged(Editable s) {
      Intrinsics.checkParameterIsNotNull(s, "s");

      // Once the first box holds exactly one character, its text goes into the buffer and focus
      // jumps to etOtp2; & evaluates both sides.
      if (this.activity.getOtpBuffer().length() == 0 & ((EditText)this.activity.findViewById(ViewIds.etOtp1)).length() == 1) {
         this.activity.getOtpBuffer().append(s);
         ((EditText)this.activity.findViewById(ViewIds.etOtp2)).requestFocus();
      }

   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      Intrinsics.checkParameterIsNotNull(s, "s");

      // Emptying a one-character buffer before each edit resets it, so the length-0 check after
      // the edit can pass again.
      if (this.activity.getOtpBuffer().length() == 1) {
         this.activity.getOtpBuffer().deleteCharAt(0);
      }

   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
      Intrinsics.checkParameterIsNotNull(s, "s");

   }

   public OtpFirstDigitWatcher(OTPActivity activity) {
      this.activity = activity;
   }
}
