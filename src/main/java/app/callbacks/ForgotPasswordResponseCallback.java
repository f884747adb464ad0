package app.callbacks;

import android.app.Activity;

import app.config.ResultListener;

import com.taltadex.htf.activities.ForgotPasswordActivity;
import com.taltadex.htf.activities.OTPActivity;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import app.prefs.UiHelper;

/**
 * Callback for Forgot Password result.
 */
public final class ForgotPasswordResponseCallback implements ResultListener {

    public final ForgotPasswordActivity activity;

    public ForgotPasswordResponseCallback(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String json) {
        // JSON errors are passed on unchecked
        try {
            if (json != null) {
                JSONObject jsonResponse = new JSONObject(json);
                String msg = jsonResponse.getString("message");
                JSONObject jsonBody = jsonResponse.optJSONObject("data");
                if (jsonBody != null) {
                    // optString gives "" when "id" is absent, so OTP can start with an empty user
                    // id.
                    String userId = jsonBody.optString("id");
                    Activity activity2 = ForgotPasswordActivity.getActivity(activity);
                    Intrinsics.checkExpressionValueIsNotNull(userId, "userId");
                    // The OTP screen opens before the message is shown, with the dial code and
                    // mobile from the forgot-password screen.
                    OTPActivity.start(activity2, userId, ForgotPasswordActivity.getDialCode(activity), ForgotPasswordActivity.getMobile(activity), false);
                    UiHelper instance = UiHelper.instance;
                    Activity activity3 = ForgotPasswordActivity.getActivity(activity);
                    Intrinsics.checkExpressionValueIsNotNull(msg, "msg");
                    instance.showMessage(activity3, msg, false);
                    return;
                }
                // Shows only the server's message and opens no screen.
                UiHelper permission = UiHelper.instance;
                Activity currentActivity = ForgotPasswordActivity.getActivity(activity);
                String string = jsonResponse.getString("message");
                Intrinsics.checkExpressionValueIsNotNull(string, "jsonObject.getString(\"message\")");
                permission.showMessage(currentActivity, string, false);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
