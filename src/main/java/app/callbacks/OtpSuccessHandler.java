/*
 * On a successful OTP reply it opens HomeActivity from the OTP screen's activity, passing 1. A
 * null reply does nothing.
 */
package app.callbacks;

import com.taltadex.htf.activities.HomeActivity;
import com.taltadex.htf.activities.OTPActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.ResultListener;

public final class OtpSuccessHandler implements ResultListener {

   public final OTPActivity activity;

   @Override
   public void onResult(String response) {
      if (response == null) {
         return;
      }

      try {
         JSONObject json = new JSONObject(response);
         // The message value is discarded. The call only makes a reply without "message" throw, so
         // HomeActivity is not started in that case.
         json.getString("message");
         HomeActivity.start(OTPActivity.getActivity(this.activity), 1);
      } catch (JSONException e) {
         throw sneakyThrow(e);
      }
   }

   public OtpSuccessHandler(OTPActivity activity) {
      this.activity = activity;
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

}
