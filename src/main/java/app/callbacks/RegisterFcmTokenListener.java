/*
 * Takes the Firebase instance-id result for RegisterActivity. The null checks come first, so
 * neither the activity nor preferences ever sees a null token. After the token is saved, it is
 * logged in full.
 */
package app.callbacks;

import android.content.Context;
import android.util.Log;

import app.config.ApiConfig;
import app.prefs.AppPreferences;

import com.taltadex.htf.activities.RegisterActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;
import kotlin.jvm.internal.Intrinsics;

/**
 * Receives the instance-id result on the register screen, passes the token to the activity and
 * saves it in preferences.
 */
public final class RegisterFcmTokenListener implements OnCompleteListener<InstanceIdResult> {
    public final RegisterActivity activity;

    @Override
    public final void onComplete(Task<InstanceIdResult> task) {
        if (task == null) {
            // A null task fails the Kotlin check, which throws.
            Intrinsics.checkParameterIsNotNull(task, "task");
        }
        // On failure only a warning is logged; neither the activity nor preferences are updated.
        if (!task.isSuccessful()) {
            Log.w("", "getInstanceId failed", task.getException());
            return;
        }
        InstanceIdResult result = task.getResult();
        // A null result and a null token are treated the same way.
        String fcmToken = result != null ? result.getToken() : null;
        RegisterActivity registerActivity = this.activity;
        if (fcmToken == null) {
            // throwNpe throws, so the steps below run only when there is a token.
            Intrinsics.throwNpe();
        }
        // The activity and preferences get the same value, stored under the key from
        // ApiConfig.getFcmTokenKey().
        RegisterActivity.setToken(registerActivity, fcmToken);
        // Preferences are opened with the application context.
        Context applicationContext = this.activity.getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "applicationContext");
        AppPreferences.getInstance(applicationContext).saveString(ApiConfig.getFcmTokenKey(), fcmToken);
        // Logged after saving, with the token text itself as the message.
        Log.d("fcm Token", fcmToken);
    }

    public RegisterFcmTokenListener(RegisterActivity activity) {
        this.activity = activity;
    }
}
