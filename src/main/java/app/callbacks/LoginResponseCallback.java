/*
 * Handles the login API response. It takes the token from data and the user object from data.data,
 * stores both in preferences and AppSession, then routes on mobile_verified. A value of "1" opens
 * the home screen; anything else, including a missing field, opens OTP verification with the
 * user's id, dial code and mobile. A null response does nothing, and JSON errors are rethrown
 * unwrapped.
 */
package app.callbacks;

import android.app.Activity;

import com.taltadex.htf.activities.HomeActivity;
import com.taltadex.htf.activities.LoginActivity;
import com.taltadex.htf.activities.OTPActivity;

import app.config.ResultListener;
import app.chat.model.UserProfile;
import app.prefs.AppPreferences;
import app.prefs.AppSession;

import java.lang.reflect.Type;

import org.json.JSONObject;

public final class LoginResponseCallback implements ResultListener {
    public LoginResponseCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onResult(String response) {
        try {
            if (response != null) {
                JSONObject responseJson = new JSONObject(response);
                // The value is discarded, but a response without a message key still fails here
                // with a JSONException.
                responseJson.getString("message");


                JSONObject jsonData = responseJson.getJSONObject("data");
                String token = jsonData.getString("token");
                Type type = new UserProfileTypeToken().getType();
                // optJSONObject returns null when the nested user object is absent, which skips
                // all saving and navigation below.
                jsonData = jsonData.optJSONObject("data");
                if (jsonData != null) {
                    String isVerified = jsonData.optString("mobile_verified");
                    // Unlike mobile_verified, these keys are required: getString throws if either
                    // one is missing.
                    String dialCode = jsonData.getString("dial_code");
                    String mobile = jsonData.getString("mobile");
                    UserProfile userModel = new com.google.gson.Gson().fromJson(jsonData.toString(), type);

                    AppPreferences.getInstance(LoginActivity.getContext(this.activity)).saveUser(userModel);
                    UserProfile appUserModel = AppPreferences.getInstance(LoginActivity.getContext(this.activity)).getUser();
                    // A null user read back right after saving raises a NullPointerException
                    // through throwNpe.
                    if (appUserModel == null) {
                        kotlin.jvm.internal.Intrinsics.throwNpe();
                    }

                    // The stored user is re-read and saved again; setToken keeps no token on it.
                    appUserModel.setToken(token);
                    AppSession.instance.setAccessToken(token);
                    AppSession.instance.setCurrency(appUserModel.currency);
                    // Saved again after the token and currency steps; the raw token is also kept
                    // under auth_token, one of the keys the home menu's logout passes to
                    // clearExcept.
                    AppPreferences.getInstance(LoginActivity.getContext(this.activity)).saveUser(appUserModel);
                    AppPreferences.getInstance(LoginActivity.getContext(this.activity)).saveString("auth_token", token);
                    if (kotlin.jvm.internal.Intrinsics.areEqual(isVerified, "1")) {
                        HomeActivity.start(LoginActivity.getActivity(this.activity), 1);
                    } else {
                        Activity currentActivity = LoginActivity.getActivity(this.activity);
                        String userId = appUserModel.id.toString();

                        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(dialCode, "dialCode");
                        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(mobile, "mobile");
                        OTPActivity.start(currentActivity, userId, dialCode, mobile, true);
                    }
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // rethrows checked exceptions such as JSONException without wrapping them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets the original throwable propagate as it is; the RuntimeException
        // return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }


    public final LoginActivity activity;
}
