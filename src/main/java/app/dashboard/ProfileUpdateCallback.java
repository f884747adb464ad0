/*
 * After the server accepts a profile update, copies the values from the ProfileFragment form into
 * the stored user and saves it. Name, email and mobile come from the form fields and the dial code
 * from the fragment; then the server's message is shown and ProfileFragment.onProfileUpdated is
 * called. The user is saved before the message and the host call, so both come after the new
 * values are stored.
 */
package app.dashboard;

import android.app.Activity;
import android.support.design.widget.TextInputEditText;
import android.widget.EditText;

import org.json.JSONObject;

import app.ids.ViewIds;
import app.config.ResultListener;
import app.prefs.AppPreferences;
import app.prefs.UiHelper;
import app.chat.model.UserProfile;
import kotlin.jvm.internal.Intrinsics;
import android.support.v7.widget.AppCompatEditText;
import app.util.AppUtils;

public final class ProfileUpdateCallback implements ResultListener {
    public final ProfileFragment host;
    public ProfileUpdateCallback(ProfileFragment host) {
        this.host = host;
    }

    @Override
    public void onResult(String response) {
        // The reply must hold a message string; without one, JSONException is thrown and rethrown
        // unchanged, and nothing is saved.
        try {
            if (response != null) {
                String msg = new JSONObject(response).getString("message");
                // A null stored user fails with NullPointerException at the first assignment.
                UserProfile userProfile = AppPreferences.getInstance(ProfileFragment.getCurrActivity(host)).getUser();
                String name = AppUtils.getText((EditText) host.findCachedViewById(ViewIds.etName), "etName");
                // Name, mobile and dial code must each be non-null; a null one throws
                // IllegalArgumentException naming "<set-?>" and skips the save.
                if (name != null) {
                    userProfile.name = name;
                    // Email is taken from the field text with String.valueOf rather than through
                    // AppUtils.getText.
                    AppCompatEditText emailField = (TextInputEditText) host.findCachedViewById(ViewIds.etEmail);
                    Intrinsics.checkExpressionValueIsNotNull(emailField, "etEmail");
                    userProfile.email = String.valueOf(emailField.getText());
                    String mobile = AppUtils.getText((EditText) host.findCachedViewById(ViewIds.etMobile), "etMobile");
                    if (mobile != null) {
                        userProfile.mobile = mobile;
                        String dialCode = ProfileFragment.getDialCode(host);
                        if (dialCode != null) {
                            userProfile.dialCode = dialCode;
                            AppPreferences.getInstance(ProfileFragment.getCurrActivity(host)).saveUser(userProfile);
                            UiHelper helper = UiHelper.instance;
                            Activity activity = ProfileFragment.getCurrActivity(host);
                            Intrinsics.checkExpressionValueIsNotNull(msg, "msg");
                            helper.showMessage(activity, msg, false);
                            ProfileFragment.onProfileUpdated(host);
                            return;
                        }
                        Intrinsics.checkParameterIsNotNull(dialCode, "<set-?>");
                        throw null;
                    }
                    Intrinsics.checkParameterIsNotNull(mobile, "<set-?>");
                    throw null;
                }
                Intrinsics.checkParameterIsNotNull(name, "<set-?>");
                throw null;
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure turns this cast into a plain rethrow of the caught Throwable.
        throw (T) thrown;
    }
}
