/*
 * Watches the third OTP box. It moves focus forward to the fourth box when the box fills and back
 * to the second when it empties.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.taltadex.htf.activities.OTPActivity;

import app.ids.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class OtpThirdDigitWatcher implements TextWatcher {

   public final OTPActivity activity;

   @Override
   public void afterTextChanged(Editable s) {
      Intrinsics.checkParameterIsNotNull(s, "s");

      // Only focus moves here; the buffer is not written when the third box holds one character.
      if (this.activity.getOtpBuffer().length() == 0 && ((EditText)this.activity.findViewById(ViewIds.etOtp3)).length() == 1) {
         ((EditText)this.activity.findViewById(ViewIds.etOtp4)).requestFocus();
      }

   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      Intrinsics.checkParameterIsNotNull(s, "s");

      // A one-character buffer is emptied before each edit, so the length-0 checks in the other
      // two methods can pass.
      if (this.activity.getOtpBuffer().length() == 1) {
         this.activity.getOtpBuffer().deleteCharAt(0);
      }

   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
      Intrinsics.checkParameterIsNotNull(s, "s");

      // When etOtp3 is empty after a change, s is appended and focus returns to etOtp2.
      if (this.activity.getOtpBuffer().length() == 0 & ((EditText)this.activity.findViewById(ViewIds.etOtp3)).length() == 0) {
         this.activity.getOtpBuffer().append(s);
         ((EditText)this.activity.findViewById(ViewIds.etOtp2)).requestFocus();
      }

   }

   public OtpThirdDigitWatcher(OTPActivity activity) {
      this.activity = activity;
   }
}
