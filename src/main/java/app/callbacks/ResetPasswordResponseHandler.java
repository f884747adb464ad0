/*
 * Signs the user in after a password reset. From a non-null reply it reads the token and the
 * nested user object, saves both to preferences and opens the home screen.
 */
package app.callbacks;

import app.config.ResultListener;
import app.chat.model.UserProfile;
import app.prefs.AppPreferences;

import com.taltadex.htf.activities.HomeActivity;
import com.taltadex.htf.activities.ResetPasswordActivity;

import org.json.JSONObject;

import com.google.gson.Gson;

public final class ResetPasswordResponseHandler implements ResultListener {
    public final ResetPasswordActivity activity;

    @Override
    public void onResult(String response) {
        try {
            if (response != null) {
                JSONObject resultObj = new JSONObject(response);
                // The message is not kept, but a reply without it throws JSONException here, and
                // nothing is saved.
                resultObj.getString("message");
                JSONObject data = resultObj.getJSONObject("data");
                if (data != null) {
                    String token = data.getString("token");
                    // The nested data entry must be an object; otherwise getJSONObject throws
                    // before the profile or token is written.
                    UserProfile userData = new Gson().fromJson(data.getJSONObject("data").toString(), new UserProfileTypeToken().getType());
                    AppPreferences.getInstance(ResetPasswordActivity.getContext(this.activity)).saveUser(userData);
                    AppPreferences.getInstance(ResetPasswordActivity.getContext(this.activity)).saveString("auth_token", token);
                    // Home is opened only after both the user and the auth_token entry are saved.
                    HomeActivity.start(ResetPasswordActivity.getActivity(this.activity), 1);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public ResetPasswordResponseHandler(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
