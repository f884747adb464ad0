/*
 * Handles the log-in reply: it parses the JSON, maps the nested user object to a UserProfile,
 * stores the profile and token, then opens either the home screen or OTP entry. A null reply does
 * nothing, and a reply without a user object is parsed but has no further effect. Missing required
 * keys or malformed JSON raise a JSONException, which is rethrown unchecked.
 */
package app.dashboard;

import app.chat.model.UserProfile;
import app.config.ResultListener;
import app.prefs.AppPreferences;
import app.prefs.AppSession;

import com.google.gson.Gson;

import com.taltadex.htf.activities.HomeActivity;
import com.taltadex.htf.activities.OTPActivity;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public final class AuthCallback implements ResultListener {
    /**
     * Its context and activity are reached through LoginFragment's static accessors on each use.
     */
    private final LoginFragment owner;

    public AuthCallback(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String response) {
        if (response != null) {
            JSONObject responseJson = null;

            try {
                responseJson = new JSONObject(response);
                // getString throws JSONException when a key is missing, so message, data and token
                // are all required.
                String message = responseJson.getString("message");
                // The outer data object holds the token, and the user sits under a second data key
                // inside it.
                JSONObject data = responseJson.getJSONObject("data");
                String token = data.getString("token");
                // optJSONObject gives null when the inner data is absent or not an object, and
                // that skips all the steps below.
                JSONObject userData = data.optJSONObject("data");
                Type profileType = new UserProfileType().getType();

                if (userData != null) {
                    // optString returns an empty string when the key is missing, so such a user is
                    // sent to OTP entry.
                    String mobileVerified = userData.optString("mobile_verified");
                    String dialCode = userData.getString("dial_code");
                    String mobile = userData.getString("mobile");
                    // Gson maps the user object through UserProfileType, and the mapped profile is
                    // saved before it is read back.
                    final UserProfile loggedInProfile = new Gson().fromJson(userData.toString(), profileType);
                    AppPreferences.getInstance(LoginFragment.getCurrContext(owner)).saveUser(loggedInProfile);
                    // The profile is read back after saving. setToken checks the token, and it is
                    // saved again.
                    UserProfile user = AppPreferences.getInstance(LoginFragment.getCurrContext(owner)).getUser();
                    // A null stored profile ends here with a NullPointerException.
                    if (user == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    user.setToken(token);
                    // AppSession also keeps the token and the profile's currency alongside the
                    // saved copies.
                    AppSession.setAccessToken(token);
                    AppSession.setCurrency(user.currency);
                    AppPreferences.getInstance(LoginFragment.getCurrContext(owner)).saveUser(user);

                    // The token is also stored as a plain string under the auth_token key.
                    AppPreferences.getInstance(LoginFragment.getCurrContext(owner)).saveString("auth_token", token);

                    // Only the exact string "1" counts as verified; "0", "" or any other value
                    // opens OTP entry with the profile id, dial code and mobile.
                    if (mobileVerified.equals("1")) {
                        HomeActivity.start(LoginFragment.getCurrActivity(owner), 1);
                    } else
                        OTPActivity.start(LoginFragment.getCurrActivity(owner), user.id.toString(), dialCode, mobile, true);
                }

            } catch (JSONException e) {
                // sneakyThrow throws the JSONException unchanged, even though onResult declares no
                // checked exception, and the throw here is never reached.
                throw sneakyThrow(e);
            }

        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original exception object is thrown as it is.
        throw (T) thrown;
    }
}
