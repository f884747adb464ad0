/*
 * Handles the server reply after a profile image upload: it reads data.image from the JSON, stores
 * it on the saved user in AppPreferences and shows a success message through UiHelper. The host
 * ProfileFragment supplies the activity for each step.
 */
package app.dashboard;

import android.app.Activity;

import com.taltadex.htf.R;

import org.json.JSONObject;

import app.config.ResultListener;
import app.prefs.AppPreferences;
import app.prefs.UiHelper;
import app.chat.model.UserProfile;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileImageCallback implements ResultListener {
    public final ProfileFragment host;

    public ProfileImageCallback(ProfileFragment host) {
        this.host = host;
    }

    @Override
    public void onResult(String response) {
        try {
            // A null reply does nothing; a reply without a data object or image string throws
            // JSONException, which is rethrown unchanged.
            if (response != null) {
                JSONObject data = new JSONObject(response).getJSONObject("data");
                if (data != null) {
                    String userImage = data.getString("image");
                    UserProfile profile = AppPreferences.getInstance(ProfileFragment.getCurrActivity(host)).getUser();
                    // With no stored user, this throws NullPointerException before anything is
                    // saved.
                    if (profile == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.checkExpressionValueIsNotNull(userImage, "userImage");
                    profile.image = userImage;
                    AppPreferences.getInstance(ProfileFragment.getCurrActivity(host)).saveUser(profile);
                    UiHelper helper = UiHelper.instance;
                    Activity activity = ProfileFragment.getCurrActivity(host);
                    String message = host.getString(R.string.profile_image_updated_successfully);
                    Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.profi\u2026age_updated_successfully)");
                    helper.showMessage(activity, message, false);
                }
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(error).
        throw (T) thrown;
    }
}
