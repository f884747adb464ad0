/*
 * Handles the registration reply. It reads the message and token, and when a nested user object is
 * present it stores the token and profile and then navigates onward. An unverified mobile goes to
 * the OTP screen with the user's id, dial code and number; a verified one goes to the home screen.
 * The server message is shown for every non-null reply that parses this far, even one without user
 * data.
 */
package app.callbacks;

import app.config.ResultListener;
import app.chat.model.UserProfile;
import app.prefs.AppPreferences;
import app.prefs.AppSession;

import com.taltadex.htf.activities.HomeActivity;
import com.taltadex.htf.activities.OTPActivity;
import com.taltadex.htf.activities.RegisterActivity;

import org.json.JSONObject;

import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;
import app.prefs.UiHelper;

public final class RegisterResponseHandler implements ResultListener {
    public final RegisterActivity activity;

    @Override
    public void onResult(String response) {
        try {
            if (response != null) {
                JSONObject resultObj = new JSONObject(response);
                String message = resultObj.optString("message");
                // getJSONObject and getString throw when data or token is missing, so such replies
                // skip both storage and the message.
                JSONObject data = resultObj.getJSONObject("data");
                String token = data.getString("token");
                JSONObject userData = data.optJSONObject("data");
                if (userData != null) {
                    UserProfile userProfile = new Gson().fromJson(userData.toString(), new UserProfileTypeToken().getType());
                    if (userProfile == null) {
                        // throwNpe throws NullPointerException, so a user object that Gson maps to
                        // null stops here before anything is stored.
                        Intrinsics.throwNpe();
                    }
                    Intrinsics.checkExpressionValueIsNotNull(token, "token");
                    // setToken only checks the token; it goes to the session and preferences under
                    // "auth_token", all before navigating.
                    userProfile.setToken(token);
                    AppSession.setAccessToken(token);
                    AppPreferences.getInstance(RegisterActivity.getContext(this.activity)).saveUser(userProfile);
                    AppPreferences.getInstance(RegisterActivity.getContext(this.activity)).saveString("auth_token", token);
                    // A mobileVerified value of 0 sends the user to OTP verification; any other
                    // value, such as 1, goes straight home.
                    if (userProfile.mobileVerified == 0) {
                        OTPActivity.start(RegisterActivity.getActivity(this.activity), userProfile.id.toString(), userProfile.dialCode, userProfile.mobile, true);
                    } else {
                        HomeActivity.start(RegisterActivity.getActivity(this.activity), 1);
                    }
                }
                // Reached whether or not userData was present, so a reply with only a token still
                // reports its message.
                UiHelper.instance.showMessage(RegisterActivity.getActivity(this.activity), message, false);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public RegisterResponseHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
