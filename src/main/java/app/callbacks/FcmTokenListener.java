package app.callbacks;

import android.content.Context;
import android.util.Log;

import com.taltadex.htf.activities.LoginActivity;

import app.config.ApiConfig;
import app.prefs.AppPreferences;

/**
 * Handles the instance-id task for LoginActivity and stores the FCM token.
 */
public final class FcmTokenListener<TResult> implements c.d.a.a.j.c_2<c.d.b.d.a_2> {
    public FcmTokenListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void a(c.d.a.a.j.g_2<c.d.b.d.a_2> task) {
        if (task == null) {
            e.b.a.b_2.a("task");
            throw null;
        } else if (!task.d()) {
            Throwable throwable = task.a();

            Log.w("", "getInstanceId failed", throwable);
        } else {
            c.d.b.d.a_2 result = task.b();
            String fcmToken = result != null ? ((c.d.b.d.Y) result).a : null;
            LoginActivity loginActivity = this.activity;
            if (fcmToken == null) {
                e.b.a.b_2.a();
            }

            // The token is kept on the activity and also saved under ApiConfig's FCM key.
            LoginActivity.setFcmToken(loginActivity, fcmToken);
            Context context = this.activity.getApplicationContext();
            e.b.a.b_2.a(context, "applicationContext");
            AppPreferences preferences = AppPreferences.getInstance(context);
            ApiConfig apiConfig = ApiConfig.instance;
            String tokenKey = ApiConfig.getFcmTokenKey();

            preferences.saveString(tokenKey, fcmToken);

            // Only the arrival is logged, never the token itself.
            Log.d("fcm Token", "token received");
        }
    }


    public final LoginActivity activity;

}
