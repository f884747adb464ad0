/*
 * Watches the second OTP box. It moves focus forward to the third box when the box fills and back
 * to the first when it empties.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.taltadex.htf.activities.OTPActivity;

import app.ids.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class OtpSecondDigitWatcher implements TextWatcher {

   public final OTPActivity activity;

   @Override
   public void afterTextChanged(Editable s) {
      Intrinsics.checkParameterIsNotNull(s, "s");

      // Unlike the first watcher, this one appends nothing here; a one-character box only moves
      // focus to etOtp3.
      if (this.activity.getOtpBuffer().length() == 0 && ((EditText)this.activity.findViewById(ViewIds.etOtp2)).length() == 1) {
         ((EditText)this.activity.findViewById(ViewIds.etOtp3)).requestFocus();
      }

   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      Intrinsics.checkParameterIsNotNull(s, "s");

      // Emptying a one-character buffer before each edit lets the length-0 checks pass afterward.
      if (this.activity.getOtpBuffer().length() == 1) {
         this.activity.getOtpBuffer().deleteCharAt(0);
      }

   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
      Intrinsics.checkParameterIsNotNull(s, "s");

      // An emptied box, as after a deletion, appends s to the buffer and sends focus back to
      // etOtp1.
      if (this.activity.getOtpBuffer().length() == 0 & ((EditText)this.activity.findViewById(ViewIds.etOtp2)).length() == 0) {
         this.activity.getOtpBuffer().append(s);
         ((EditText)this.activity.findViewById(ViewIds.etOtp1)).requestFocus();
      }

   }

   public OtpSecondDigitWatcher(OTPActivity activity) {
      this.activity = activity;
   }
}
