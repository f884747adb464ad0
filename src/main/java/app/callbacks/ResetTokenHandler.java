/*
 * Handles the reply that leads to a password reset. Its message is shown as a short toast in both
 * branches. When the reply carries a "data" object, the remember_token and customer_id inside it
 * are passed to ResetPasswordActivity.launch. A null reply does nothing, and a missing "message"
 * throws unchecked.
 */
package app.callbacks;

import android.app.Activity;
import android.widget.Toast;

import com.taltadex.htf.activities.OTPActivity;
import com.taltadex.htf.activities.ResetPasswordActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.ResultListener;
import kotlin.jvm.internal.Intrinsics;

public final class ResetTokenHandler implements ResultListener {

   public final OTPActivity activity;

   @Override
   public void onResult(String response) {
      if (response == null) {
         return;
      }

      try {
         JSONObject data = new JSONObject(response);
         // getString throws when "message" is missing, before any toast or launch happens.
         String msg = data.getString("message");
         // optJSONObject returns null when "data" is missing or is not an object: then only the
         // message shows.
         JSONObject resetData = data.optJSONObject("data");
         if (resetData == null) {
            Toast.makeText(OTPActivity.getContext(this.activity), msg, Toast.LENGTH_SHORT).show();
            return;
         }
         // optString does not throw on a missing key, so launch still runs when either field is
         // absent.
         String token = resetData.optString("remember_token");
         String customerID = resetData.optString("customer_id");
         // The toast is posted before the reset screen is launched.
         Toast.makeText(OTPActivity.getContext(this.activity), msg, Toast.LENGTH_SHORT).show();
         Activity target = OTPActivity.getActivity(this.activity);
         Intrinsics.checkExpressionValueIsNotNull(token, "token");
         Intrinsics.checkExpressionValueIsNotNull(customerID, "customerID");
         ResetPasswordActivity.launch(target, token, customerID);
      } catch (JSONException e) {
         throw sneakyThrow(e);
      }
   }

   public ResetTokenHandler(OTPActivity activity) {
      this.activity = activity;
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

}
