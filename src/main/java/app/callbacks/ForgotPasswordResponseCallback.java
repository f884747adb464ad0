/*
 * Handles the JSON reply to a forgot-password request for a ForgotPasswordActivity. When the reply
 * has a data object, its id is passed with the activity's dial code and mobile number to
 * OTPActivity.start, and then the reply's message is shown. Without data, only the message is
 * shown. A null reply is ignored.
 */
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
                // getString throws JSONException if message is missing, and the catch below passes
                // it on.
                String msg = jsonResponse.getString("message");
                // optJSONObject returns null when data is absent or is not an object, which leads
                // to the message-only path.
                JSONObject jsonBody = jsonResponse.optJSONObject("data");
                if (jsonBody != null) {
                    // optString returns an empty string rather than null when id is absent, so the
                    // check below always passes.
                    String userId = jsonBody.optString("id");
                    Activity activityForOtp = ForgotPasswordActivity.getActivity(activity);
                    Intrinsics.checkExpressionValueIsNotNull(userId, "userId");
                    OTPActivity.start(activityForOtp, userId, ForgotPasswordActivity.getDialCode(activity), ForgotPasswordActivity.getMobile(activity), false);
                    UiHelper uiHelper = UiHelper.instance;
                    Activity activityForMessage = ForgotPasswordActivity.getActivity(activity);
                    Intrinsics.checkExpressionValueIsNotNull(msg, "msg");
                    uiHelper.showMessage(activityForMessage, msg, false);
                    // Returning here keeps the message from being shown a second time by the code
                    // below.
                    return;
                }
                UiHelper uiHelper = UiHelper.instance;
                Activity currentActivity = ForgotPasswordActivity.getActivity(activity);
                String message = jsonResponse.getString("message");
                Intrinsics.checkExpressionValueIsNotNull(message, "jsonObject.getString(\"message\")");
                uiHelper.showMessage(currentActivity, message, false);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * T is erased at run time and is inferred as RuntimeException at the call site, so a checked
     * JSONException is thrown unchanged without being declared or wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
