// Stand-in for Firebase's instance id (com.google.firebase:firebase-iid), which hands out a push token only
// from Google's servers. Here the token is made on the device the first time it is asked for and kept in
// the app's own preferences, so later launches get the same one. Only the members the app calls are here.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private static final String PREFS = "stub.firebase.iid";

    /**
     * Needs no FirebaseApp; the real getInstance() throws IllegalStateException when the default
     * FirebaseApp is not initialized.
     */
    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** A finished task whose result carries this device's push token. */
    public Task<InstanceIdResult> getInstanceId() {
        SharedPreferences prefs = application().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = random(8) + ":" + random(48);
            prefs.edit().putString("token", token).apply();
        }
        final String resultToken = token;
        // Already complete, so getResult() works at once; the real task completes only after
        // Google's servers answer.
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getToken() {
                return resultToken;
            }
        });
    }

    private static String random(int bytes) {
        byte[] data = new byte[bytes];
        new SecureRandom().nextBytes(data);
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    /** The running application, as the real library finds it through its own start-up provider. */
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application to keep the instance id in", e);
        }
    }
}
