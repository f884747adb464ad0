package app.prefs;

import android.provider.Settings;

import com.taltadex.htf.utils.MyApplication;

/**
 * Loading this class reads android_id, so MyApplication.getInstance() must already be set.
 */
public final class LanguageManager {

    public static final LanguageManager instance = null;

    static {
        // The device id is read here but not kept.
        Settings.Secure.getString(MyApplication.getInstance().getContentResolver(), "android_id");
    }

    public static final void storeToken(String token) {
        // Does nothing.
    }

    public static final void storeFlag(boolean flag) {
        // Does nothing.
    }

    /**
     * Rejects null with an exception; any other value returns without being stored.
     */
    public static final void storeDeviceId(String deviceId) {
        if (deviceId == null) {
            e.b.a.b_2.a("<set-?>");
            throw null;
        }
    }
}
