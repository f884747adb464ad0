package app.callbacks;

import android.content.Context;
import android.util.Log;

import app.config.ApiConfig;
import app.prefs.AppPreferences;

import c.d.a.a.j.c_2;
import c.d.a.a.j.g_2;
import c.d.b.d.Y;
import c.d.b.d.a_2;

import com.taltadex.htf.activities.SplashActivity;

import e.b.a.b_2;

/**
 * Callback for FCM Token
 */
public final class FcmTokenListener3<TResult> implements c_2<a_2> {

    public final SplashActivity activity;

    /**
     * Holds the splash activity; its application context reads the stored token and writes it
     * back.
     */
    public FcmTokenListener3(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(g_2<a_2> task) {
        if (task == null) {
            b_2.a("task");
            throw null;
        } else if (!task.d()) {
            Log.w("", "getInstanceId failed", task.a());
        } else {
            Object result = task.b();
            if (result != null) {
                b_2.a((Object) result, "task.result!!");
                String token = ((Y) result).a;
                b_2.a((Object) token, "task.result!!.token");
                Log.d("newToken", token);
                Context applicationContext = this.activity.getApplicationContext();
                b_2.a((Object) applicationContext, "applicationContext");
                AppPreferences prefs = AppPreferences.getInstance(applicationContext);
                ApiConfig apiConfig = ApiConfig.instance;
                // A token that differs from the stored one goes to registration; an equal token is
                // written back unchanged.
                if (!b_2.a((Object) token, (Object) prefs.getString2(ApiConfig.getFcmTokenKey()))) {
                    // A new, non-empty token is registered with the server
                    if (token.length() != 0) {
                        SplashActivity.callRegisterDevice(this.activity, token);
                    }
                } else {
                    Context applicationContext2 = this.activity.getApplicationContext();
                    b_2.a((Object) applicationContext2, "applicationContext");
                    AppPreferences prefs2 = AppPreferences.getInstance(applicationContext2);
                    ApiConfig apiConfig2 = ApiConfig.instance;
                    prefs2.saveString(ApiConfig.getFcmTokenKey(), token);
                }
                return;
            }
            // Reached only when the successful task's result is null; this path ends by throwing.
            b_2.a();
            throw null;
        }
    }
}
