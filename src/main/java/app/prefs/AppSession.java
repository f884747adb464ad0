package app.prefs;

import android.provider.Settings;

import app.config.ApiConfig;
import app.chat.model.UserProfile;

import com.taltadex.htf.utils.MyApplication;

/**
 * Process-wide values held in static fields, reset to these defaults each time the process starts.
 */
public final class AppSession {

    public static String language = "en";
    /**
     * Starts empty; HeaderInterceptor treats any token shorter than five characters as missing and
     * reloads it from AppPreferences.
     */
    public static String accessToken = "";
    public static boolean englishSelected = true;
    public static final AppSession instance = null;
    /**
     * Read once when the class loads, so MyApplication.getInstance() must already be set by then.
     */
    public static String deviceId = Settings.Secure.getString(MyApplication.getInstance().getContentResolver(), "android_id");
    public static String platform = "android";
    public static String currency = "SAR";
    /** Kept in step with language by setLanguage; Kotlin callers also set it with the language. */
    public static boolean isEnglish = !"ar".equals(language);
    public static boolean leftToRight = true;
    /**
     * The stored push token, read when the class loads; AppPreferences.saveString updates it when
     * the token is saved.
     */
    public static String fcmToken = AppPreferences.getInstance(MyApplication.getInstance()).getString(ApiConfig.getFcmTokenKey());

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

    public static final boolean isEnglishSelected() {
        return englishSelected;
    }


    public static final void setCurrency(String currency) {
        if (currency == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(currency, "<set-?>");
            throw null;
        }
        AppSession.currency = currency;
    }

    public static final void setLanguage(String language) {
        if (language == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(language, "<set-?>");
            throw null;
        }
        AppSession.language = language;
        AppSession.isEnglish = !"ar".equals(language);
    }

    public static final void setAccessToken(String accessToken) {
        if (accessToken == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(accessToken, "<set-?>");
            throw null;
        }
        AppSession.accessToken = accessToken;
    }

    public static final void setEnglishSelected(boolean englishSelected) {
        AppSession.englishSelected = englishSelected;
    }

    public static final boolean isEnglish() {
        return isEnglish;
    }

    public static final boolean isArabic() {
        return "ar".equals(language);
    }

    public static final void setLeftToRight(boolean leftToRight) {
        AppSession.leftToRight = leftToRight;
    }

    /** The stored push token, or "" when none was saved. */
    public static final String getFcmToken() {
        return AppPreferences.getInstance(MyApplication.getInstance()).getString(ApiConfig.getFcmTokenKey());
    }

    /** The stored user's id, or "" when nobody is logged in. */
    public static final String getUserId() {
        UserProfile user = AppPreferences.getInstance(MyApplication.getInstance()).getUser();
        return user != null && user.id != null ? user.id : "";
    }
}
