/*
 * Applies a successful reply to the OTP screen. It reads the reply's message, re-enables the four
 * digit boxes and starts the activity's countdown. It then hides the resend row, shows the submit
 * button and the timer row, and finally shows the message through UiHelper. A null reply changes
 * nothing.
 */
package app.callbacks;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltadex.htf.activities.OTPActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.ids.ViewIds;
import app.config.ResultListener;
import kotlin.jvm.internal.Intrinsics;
import app.prefs.UiHelper;

public final class OtpResponseHandler implements ResultListener {

   public final OTPActivity activity;

   @Override
   public void onResult(String response) {
      if (response == null) {
         return;
      }

      try {
         JSONObject data = new JSONObject(response);
         // The message is read first, so a reply without it throws here before any view changes,
         // and the screen stays as it was.
         String msg = data.getString("message");
         EditText otpField = (EditText)this.activity.findViewById(ViewIds.etOtp1);
         Intrinsics.checkExpressionValueIsNotNull(otpField, "etOtp1");
         // The boxes are enabled in order from etOtp1 to etOtp4. Each lookup is checked for null,
         // so a missing view throws before the later boxes change.
         otpField.setEnabled(true);
         otpField = (EditText)this.activity.findViewById(ViewIds.etOtp2);
         Intrinsics.checkExpressionValueIsNotNull(otpField, "etOtp2");
         otpField.setEnabled(true);
         otpField = (EditText)this.activity.findViewById(ViewIds.etOtp3);
         Intrinsics.checkExpressionValueIsNotNull(otpField, "etOtp3");
         otpField.setEnabled(true);
         otpField = (EditText)this.activity.findViewById(ViewIds.etOtp4);
         Intrinsics.checkExpressionValueIsNotNull(otpField, "etOtp4");
         otpField.setEnabled(true);
         // The countdown starts before the timer row is made visible below; both happen within
         // this one call.
         OTPActivity.startCountdownFor(this.activity);
         LinearLayout resendLayout = (LinearLayout)this.activity.findViewById(ViewIds.llResendOtp);
         Intrinsics.checkExpressionValueIsNotNull(resendLayout, "llResendOtp");
         resendLayout.setVisibility(View.GONE);
         TextView submitButton = (TextView)this.activity.findViewById(ViewIds.btnSubmit);
         Intrinsics.checkExpressionValueIsNotNull(submitButton, "btnSubmit");
         submitButton.setVisibility(View.VISIBLE);
         LinearLayout timerLayout = (LinearLayout)this.activity.findViewById(ViewIds.llOtpTimer);
         Intrinsics.checkExpressionValueIsNotNull(timerLayout, "llOtpTimer");
         timerLayout.setVisibility(View.VISIBLE);
         UiHelper helper = UiHelper.instance;
         // The message is shown against the Activity from OTPActivity.getActivity, with false as
         // the third argument to showMessage.
         Activity target = OTPActivity.getActivity(this.activity);
         Intrinsics.checkExpressionValueIsNotNull(msg, "msg");
         helper.showMessage(target, msg, false);
      } catch (JSONException e) {
         // sneakyThrow rethrows the original JSONException unchanged; its RuntimeException return
         // type only lets this line use throw.
         throw sneakyThrow(e);
      }
   }

   public OtpResponseHandler(OTPActivity activity) {
      this.activity = activity;
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

}
