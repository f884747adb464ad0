package app.config;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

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

    // The one server setting (see host) applies to every URL above.
    static {
        baseUrl = host(baseUrl);
        apiUrl = host(apiUrl);
        imageBaseUrl = host(imageBaseUrl);
    }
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

    public static final String getBaseUrl() {
        return baseUrl;
    }

    /**
     * The one server setting: when the system property htf.server is set (e.g.
     * "http://127.0.0.1:4567/"), it replaces the scheme://host:port/ part of url; otherwise url is
     * returned unchanged.
     */
    public static String host(String url) {
        String server = System.getProperty("htf.server");
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        if (!server.endsWith("/")) {
            server = server + "/";
        }
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return url;
        }
        int path = url.indexOf('/', scheme + 3);
        return path < 0 ? server : server + url.substring(path + 1);
    }

    /** The API service with the usual client: header logging, the request headers, 60-second timeouts. */
    public static ApiService apiService() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .addInterceptor(HeaderInterceptor.instance)
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(getApiUrl())
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(client)
                .build()
                .create(ApiService.class);
    }
}
