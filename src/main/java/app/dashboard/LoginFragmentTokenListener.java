/*
 * Completion handler for the instance-ID request. On success it takes the token, keeps it on
 * LoginFragment through setFcmToken, saves it in AppPreferences under ApiConfig's key and then
 * logs it. Failed tasks are only logged.
 */
package app.dashboard;

import android.util.Log;

import app.config.ApiConfig;
import app.prefs.AppPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.iid.InstanceIdResult;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stores the messaging token in the fragment and in preferences once the task completes.
 */
public final class LoginFragmentTokenListener implements OnCompleteListener<InstanceIdResult> {
    private final LoginFragment owner;

    public LoginFragmentTokenListener(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete(Task<InstanceIdResult> task) {
        // A null task throws before its result is checked.
        if (task == null) {
            Intrinsics.checkParameterIsNotNull(task, "task");
            throw null;
        }

        // When the task did not succeed, the failure is logged and no token is stored.
        if (!task.isSuccessful()) {
            // The log tag is empty, and the task's exception is attached to the warning.
            Log.w("", "getInstanceId failed", task.getException());
            return;
        }

        InstanceIdResult result = task.getResult();

        String token;

        if (result != null) token = result.getToken();
        else token = null;

        // A null result or a null token ends in a throw, so the code below never sees null.
        if (token == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        // The fragment's copy is set before preferences are written, so it holds the token even if
        // the save step throws.
        LoginFragment.setFcmToken(owner, token);
        AppPreferences instance = AppPreferences.getInstance(LoginFragment.getCurrActivity(owner));
        // The key is taken from ApiConfig, so readers of this value must use the same key.
        String fcmTokenKey = ApiConfig.getFcmTokenKey();
        instance.saveString(fcmTokenKey, token);
        Log.d("fcm Token", token);
    }
}
