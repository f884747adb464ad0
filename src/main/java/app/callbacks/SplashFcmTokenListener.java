/*
 * Checks the Firebase instance-id token at startup against the one saved in AppPreferences. A
 * failed task only logs a warning. On success, a token that differs from the stored one and is
 * non-empty goes to SplashActivity.callRegisterDevice, while an equal token is saved again under
 * ApiConfig's key.
 */
package app.callbacks;

import android.content.Context;
import android.util.Log;

import app.config.ApiConfig;
import app.prefs.AppPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

import com.taltadex.htf.activities.SplashActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Callback for FCM Token
 */
public final class SplashFcmTokenListener implements OnCompleteListener<InstanceIdResult> {

    /**
     * Used for its application context and as the target of callRegisterDevice.
     */
    public final SplashActivity activity;

    /**
     * Holds the splash activity; its application context reads the stored token and writes it
     * back.
     */
    public SplashFcmTokenListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<InstanceIdResult> task) {
        if (task == null) {
            // A null task fails the Kotlin check, which throws.
            Intrinsics.checkParameterIsNotNull(task, "task");
            throw null;
        } else if (!task.isSuccessful()) {
            // On failure, nothing is compared or saved.
            Log.w("", "getInstanceId failed", task.getException());
        } else {
            InstanceIdResult result = task.getResult();
            if (result != null) {
                Intrinsics.checkExpressionValueIsNotNull(result, "task.result!!");
                String token = result.getToken();
                // The Kotlin check throws if the token is null, so the comparison and the length
                // check below never see null.
                Intrinsics.checkExpressionValueIsNotNull(token, "task.result!!.token");
                // The token is logged in full under the tag "newToken".
                Log.d("newToken", token);
                Context applicationContext = this.activity.getApplicationContext();
                Intrinsics.checkExpressionValueIsNotNull(applicationContext, "applicationContext");
                // Preferences are opened with the application context, and the stored token is
                // read under ApiConfig's key.
                AppPreferences prefs = AppPreferences.getInstance(applicationContext);
                // A token that differs from the stored one goes to registration; an equal token is
                // written back unchanged.
                if (!Intrinsics.areEqual(token, prefs.getString(ApiConfig.getFcmTokenKey()))) {
                    // A new, non-empty token is registered with the server
                    if (token.length() != 0) {
                        // This branch writes nothing to preferences, so an empty token that
                        // differs from the stored one is neither registered nor saved.
                        SplashActivity.callRegisterDevice(this.activity, token);
                    }
                } else {
                    Context applicationContext2 = this.activity.getApplicationContext();
                    Intrinsics.checkExpressionValueIsNotNull(applicationContext2, "applicationContext");
                    AppPreferences prefs2 = AppPreferences.getInstance(applicationContext2);
                    // The value written back equals the stored one, so the saved content does not
                    // change.
                    prefs2.saveString(ApiConfig.getFcmTokenKey(), token);
                }
                // Returning here keeps the success path away from the throw below.
                return;
            }
            // Reached only when the successful task's result is null; this path ends by throwing.
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
