package app.callbacks;

import android.content.Context;
import android.util.Log;

import app.config.ApiConfig;
import app.prefs.AppPreferences;

import com.taltadex.htf.activities.RegisterActivity;

import c.d.a.a.j.OnCompleteListener;
import c.d.a.a.j.Task;
import c.d.b.d.InstanceIdResult;
import c.d.b.d.Y;
import e.b.a.Intrinsics;

/**
 * Receives the instance-id result on the register screen, passes the token to the activity and
 * saves it in preferences.
 */
public final class FcmTokenListener2<TResult> implements OnCompleteListener<InstanceIdResult> {
    public final RegisterActivity activity;

    @Override
    public final void onComplete(Task<InstanceIdResult> task) {
        if (task == null) {
            Intrinsics.a("task");
        }
        // On failure only a warning is logged; neither the activity nor preferences are updated.
        if (!task.d()) {
            Log.w("", "getInstanceId failed", task.a());
            return;
        }
        InstanceIdResult result = task.b();
        String firebaseInstanceId = result != null ? ((Y) result).a : null;
        RegisterActivity registerActivity = this.activity;
        if (firebaseInstanceId == null) {
            Intrinsics.a();
        }
        // The activity and preferences get the same value, stored under the key from
        // ApiConfig.getFcmTokenKey().
        RegisterActivity.setToken(registerActivity, firebaseInstanceId);
        Context applicationContext = this.activity.getApplicationContext();
        Intrinsics.a(applicationContext, "applicationContext");
        AppPreferences.getInstance(applicationContext).saveString(ApiConfig.getFcmTokenKey(), firebaseInstanceId);
        Log.d("fcm Token", firebaseInstanceId);
    }

    public FcmTokenListener2(RegisterActivity activity) {
        this.activity = activity;
    }
}
