/*
 * On a successful password change it opens HomeActivity with the argument 1 and then finishes the
 * change-password screen's activity. A null reply does nothing.
 */
package app.callbacks;

import com.taltadex.htf.activities.ChangePasswordActivity;
import com.taltadex.htf.activities.HomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.ResultListener;

public final class PasswordChangeHandler implements ResultListener {

   public final ChangePasswordActivity activity;

   @Override
   public void onResult(String response) {
      if (response == null) {
         return;
      }

      try {
         JSONObject data = new JSONObject(response);
         // The result is discarded. A missing "message" throws here, so neither the navigation nor
         // finish runs.
         data.getString("message");
         HomeActivity.start(ChangePasswordActivity.getActivity(this.activity), 1);
         // finish comes after start, so the new screen is launched before this one closes.
         ChangePasswordActivity.getActivity(this.activity).finish();
      } catch (JSONException e) {
         throw sneakyThrow(e);
      }
   }

   public PasswordChangeHandler(ChangePasswordActivity activity) {
      this.activity = activity;
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

}
