package app.config;

public final class ApiConfig
{
    // Never holds an instance; the class only carries static values.
    public static final ApiConfig instance = null;
    public static String baseUrl = "https://www.app-server.example:5000/";
    /**
     * This copy is taken once, when the class loads. Assigning baseUrl later leaves apiUrl
     * unchanged, and imageBaseUrl never follows it.
     */
    public static String apiUrl = String.valueOf(baseUrl);
    public static String imageBaseUrl = "https://www.app-server.example:5000/uploads/images/";
    public static String fcmTokenKey = "fcm_token";

    public static final String getApiUrl() {
        return apiUrl;
    }

    public static final String getFcmTokenKey() {
        return fcmTokenKey;
    }

    public static final String getImageBaseUrl() {
        return imageBaseUrl;
    }
}
