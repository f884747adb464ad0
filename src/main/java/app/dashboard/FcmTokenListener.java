package app.dashboard;

import android.util.Log;

import app.config.ApiConfig;
import app.prefs.AppPreferences;

import c.d.a.a.j.OnCompleteListener;
import c.d.a.a.j.Task;

import c.d.b.d.Y;
import c.d.b.d.a_2;

import e.b.a.Intrinsics;

/**
 * Stores the messaging token in the fragment and in preferences once the task completes.
 */
public final class FcmTokenListener<TResult> implements OnCompleteListener<a_2> {
    private final LoginFragment owner;

    public FcmTokenListener(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete(Task<a_2> task) {
        if (task == null) {
            Intrinsics.a("task");
            throw null;
        }

        // When task.d() is false, the failure is logged and no token is stored.
        if (!task.d()) {
            Log.w("", "getInstanceId failed", task.a());
            return;
        }

        a_2 result = task.b();

        String token;

        if (result != null) token = ((Y) result).a;
        else token = null;

        // A null result or a null token ends in a throw, so the code below never sees null.
        if (token == null) {
            Intrinsics.a();
            throw null;
        }

        LoginFragment.setFcmToken(owner, token);
        AppPreferences instance = AppPreferences.getInstance(LoginFragment.getCurrActivity(owner));
        // The key is taken from ApiConfig, so readers of this value must use the same key.
        String fcmTokenKey = ApiConfig.getFcmTokenKey();
        instance.saveString(fcmTokenKey, token);
        Log.d("fcm Token", token);
    }
}
