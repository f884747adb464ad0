/*
 * Handles the Firebase instance-id task for ResetPasswordActivity. After the null checks, the
 * activity gets the token first and preferences second. The token is then logged in full under the
 * tag "fcm Token".
 */
package app.callbacks;

import android.content.Context;
import android.util.Log;

import app.config.ApiConfig;
import app.prefs.AppPreferences;

import com.taltadex.htf.activities.ResetPasswordActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;
import kotlin.jvm.internal.Intrinsics;

/**
 * Receives the instance-id result on the reset-password screen, passes it to the activity and
 * saves it in preferences.
 */
public final class ResetPasswordFcmTokenListener implements OnCompleteListener<InstanceIdResult> {
    public final ResetPasswordActivity activity;

    @Override
    public final void onComplete(Task<InstanceIdResult> task) {
        if (task == null) {
            // A null task fails the Kotlin check, which throws.
            Intrinsics.checkParameterIsNotNull(task, "task");
        }
        // On failure only a warning is logged and nothing is stored.
        if (!task.isSuccessful()) {
            Log.w("", "getInstanceId failed", task.getException());
            return;
        }
        // token stays null unless the task has a result, and both null cases end at throwNpe.
        String token = null;
        InstanceIdResult result = task.getResult();
        if (result != null) {
            token = result.getToken();
        }
        ResetPasswordActivity resetPasswordActivity = this.activity;
        if (token == null) {
            // throwNpe throws, so the activity and preferences never receive a null token.
            Intrinsics.throwNpe();
        }
        ResetPasswordActivity.setFcmToken(resetPasswordActivity, token);
        // Preferences are opened with the application context.
        Context applicationContext = this.activity.getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "applicationContext");
        // Stored under the same ApiConfig.getFcmTokenKey() key that the register screen uses.
        AppPreferences.getInstance(applicationContext).saveString(ApiConfig.getFcmTokenKey(), token);
        // The full token text is written to the debug log.
        Log.d("fcm Token", token);
    }

    public ResetPasswordFcmTokenListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }
}
