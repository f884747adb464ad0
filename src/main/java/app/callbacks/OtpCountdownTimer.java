/*
 * Drives the OTP screen's countdown. Each tick writes the remaining minutes and seconds into
 * tvTimer. On finish, the timer row is hidden while the resend button and its row appear. Every
 * call looks its views up again with findViewById on the activity.
 */
package app.callbacks;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltadex.htf.activities.OTPActivity;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.ids.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class OtpCountdownTimer extends CountDownTimer {

   public final OTPActivity activity;

   @Override
   public void onFinish() {
      LinearLayout timerLayout = (LinearLayout)this.activity.findViewById(ViewIds.llOtpTimer);
      Intrinsics.checkExpressionValueIsNotNull(timerLayout, "llOtpTimer");
      timerLayout.setVisibility(View.GONE);
      TextView resendButton = (TextView)this.activity.findViewById(ViewIds.btnResend);
      Intrinsics.checkExpressionValueIsNotNull(resendButton, "btnResend");
      resendButton.setVisibility(View.VISIBLE);
      LinearLayout resendLayout = (LinearLayout)this.activity.findViewById(ViewIds.llResendOtp);
      Intrinsics.checkExpressionValueIsNotNull(resendLayout, "llResendOtp");
      resendLayout.setVisibility(View.VISIBLE);
   }

   @Override
   @SuppressLint("SetTextI18n")
   public void onTick(long millis) {
      TextView timerView = (TextView)this.activity.findViewById(ViewIds.tvTimer);
      Intrinsics.checkExpressionValueIsNotNull(timerView, "tvTimer");
      String format = "%d : %d ";
      // Seconds are the total seconds minus the whole minutes. E.g. 75000 ms gives 1 minute and 75
      // - 60 = 15 seconds, shown as "1 : 15 ". There is no zero padding, so 65000 ms shows "1 : 5
      // ".
      Object[] args = new Object[] {TimeUnit.MILLISECONDS.toMinutes(millis), TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))};
      String text = String.format(format, Arrays.copyOf(args, args.length));
      Intrinsics.checkExpressionValueIsNotNull(text, "java.lang.String.format(format, *args)");
      timerView.setText("" + text);
   }

   public OtpCountdownTimer(OTPActivity activity, long millisInFuture, long countDownInterval) {
      // The total duration and the tick interval, both in milliseconds, go straight to
      // CountDownTimer.
      super(millisInFuture, countDownInterval);
      this.activity = activity;
   }

}
