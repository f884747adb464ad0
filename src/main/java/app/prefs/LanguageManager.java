package app.prefs;

import android.provider.Settings;

import com.taltadex.htf.utils.MyApplication;

/**
 * Loading this class reads android_id, so MyApplication.getInstance() must already be set.
 */
public final class LanguageManager {

    public static final LanguageManager instance = null;
    public static final LanguageManager INSTANCE = instance;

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
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(deviceId, "<set-?>");
            throw null;
        }
    }

    /** Sets the session's device id (AppSession.deviceId); a null id leaves it as it is. */
    public static final void setDeviceId(String deviceId) {
        if (deviceId != null) {
            AppSession.deviceId = deviceId;
        }
    }

    public static final void setLanguage(String language) {
        AppSession.setLanguage(language);
    }

    public static final void setLeftToRight(boolean leftToRight) {
        AppSession.setLeftToRight(leftToRight);
    }
}
