package app.prefs;

import android.provider.Settings;

import com.taltadex.htf.utils.MyApplication;

/**
 * Process-wide values held in static fields, reset to these defaults each time the process starts.
 */
public final class AppSession {

    public static String language = "en";
    /**
     * Starts empty; ApiConstants treats any token shorter than five characters as missing and
     * reloads it from AppPreferences.
     */
    public static String accessToken = "";
    public static boolean pushEnabled = true;
    public static final AppSession instance = null;
    /**
     * Read once when the class loads, so MyApplication.getInstance() must already be set by then.
     */
    public static String deviceId = Settings.Secure.getString(MyApplication.getInstance().getContentResolver(), "android_id");
    public static String platform = "android";
    public static String currency = "SAR";

    public static final String getCurrency() {
        return currency;
    }

    public static final String getDeviceId() {
        return deviceId;
    }

    public static final String getPlatform() {
        return platform;
    }

    public static final String getLanguage() {
        return language;
    }

    public static final String getAccessToken() {
        return accessToken;
    }

    public static final boolean isPushEnabled() {
        return pushEnabled;
    }


    public static final void setCurrency(String currency) {
        if (currency == null) {
            e.b.a.b_2.a("<set-?>");
            throw null;
        }
        AppSession.currency = currency;
    }

    public static final void setLanguage(String language) {
        if (language == null) {
            e.b.a.b_2.a("<set-?>");
            throw null;
        }
        AppSession.language = language;
    }

    public static final void setAccessToken(String accessToken) {
        if (accessToken == null) {
            e.b.a.b_2.a("<set-?>");
            throw null;
        }
        AppSession.accessToken = accessToken;
    }

    public static final void setPushEnabled(boolean pushEnabled) {
        AppSession.pushEnabled = pushEnabled;
    }

}
