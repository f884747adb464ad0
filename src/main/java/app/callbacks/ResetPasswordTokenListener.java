package app.callbacks;

import android.content.Context;
import android.util.Log;

import app.config.ApiConfig;
import app.prefs.AppPreferences;

import com.taltadex.htf.activities.ResetPasswordActivity;

import c.d.a.a.j.OnCompleteListener;
import c.d.a.a.j.Task;
import c.d.b.d.InstanceIdResult;
import c.d.b.d.Y;
import e.b.a.Intrinsics;

/**
 * Receives the instance-id result on the reset-password screen, passes it to the activity and
 * saves it in preferences.
 */
public final class ResetPasswordTokenListener<TResult> implements OnCompleteListener<InstanceIdResult> {
    public final ResetPasswordActivity activity;

    @Override
    public final void onComplete(Task<InstanceIdResult> task) {
        if (task == null) {
            Intrinsics.a("task");
        }
        // On failure only a warning is logged and nothing is stored.
        if (!task.d()) {
            Log.w("", "getInstanceId failed", task.a());
            return;
        }
        String token = null;
        InstanceIdResult result = task.b();
        if (result != null) {
            token = ((Y) result).a;
        }
        ResetPasswordActivity resetPasswordActivity = this.activity;
        if (token == null) {
            Intrinsics.a();
        }
        ResetPasswordActivity.setEmail(resetPasswordActivity, token);
        Context applicationContext = this.activity.getApplicationContext();
        Intrinsics.a(applicationContext, "applicationContext");
        // Stored under the same ApiConfig.getFcmTokenKey() key that the register screen uses.
        AppPreferences.getInstance(applicationContext).saveString(ApiConfig.getFcmTokenKey(), token);
        Log.d("fcm Token", token);
    }

    public ResetPasswordTokenListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }
}
