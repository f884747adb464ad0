/*
 * Handles Firebase's instance-id task for LoginActivity. A failed task only logs a warning. A
 * successful task passes the token to the activity and saves it in AppPreferences under
 * ApiConfig's FCM key.
 */
package app.callbacks;

import android.content.Context;
import android.util.Log;

import com.taltadex.htf.activities.LoginActivity;

import app.config.ApiConfig;
import app.prefs.AppPreferences;

/**
 * Handles the instance-id task for LoginActivity and stores the FCM token.
 */
public final class LoginFcmTokenListener implements com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.iid.InstanceIdResult> {
    public LoginFcmTokenListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task<com.google.firebase.iid.InstanceIdResult> task) {
        if (task == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(task, "task");
            throw null;
        } else if (!task.isSuccessful()) {
            // The task's exception is logged as the warning's cause, and nothing is stored.
            Throwable throwable = task.getException();

            Log.w("", "getInstanceId failed", throwable);
        } else {
            com.google.firebase.iid.InstanceIdResult result = task.getResult();
            // A null result and a null token both end at the throwNpe below.
            String fcmToken = result != null ? result.getToken() : null;
            LoginActivity loginActivity = this.activity;
            if (fcmToken == null) {
                // throwNpe throws NullPointerException, so the activity and preferences never
                // receive a null token.
                kotlin.jvm.internal.Intrinsics.throwNpe();
            }

            // The token is kept on the activity and also saved under ApiConfig's FCM key.
            LoginActivity.setFcmToken(loginActivity, fcmToken);
            // Preferences are opened with the application context, not with the activity itself.
            Context context = this.activity.getApplicationContext();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(context, "applicationContext");
            AppPreferences preferences = AppPreferences.getInstance(context);
            // The key comes from ApiConfig, so other screens that save the token use the same
            // entry.
            String tokenKey = ApiConfig.getFcmTokenKey();

            preferences.saveString(tokenKey, fcmToken);

            // Only the arrival is logged, never the token itself.
            Log.d("fcm Token", "token received");
        }
    }


    public final LoginActivity activity;

}
