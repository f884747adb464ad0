/*
 * Adds request headers to every outgoing OkHttp call from one shared interceptor. The access token
 * comes from AppSession, is reloaded from AppPreferences when the session copy is too short, and
 * is attached only when it is long enough. The language comes from AppSession unless it is blank,
 * in which case the stored "language" preference is used. Content-Type is always set to JSON, and
 * the rebuilt request then continues down the chain.
 */
package app.config;

import kotlin.text.CharsKt;

import app.prefs.AppPreferences;
import app.prefs.AppSession;

import com.taltadex.htf.utils.MyApplication;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

/**
 * Sets Content-Type, x-access-token and lang on each request, then passes the rebuilt request on
 * with the chain's other values.
 */
public final class HeaderInterceptor implements Interceptor {

    private static final String CONTENT_TYPE = "Content-Type";
    private static final String APPLICATION_JSON = "application/json";
    private static final String ACCESS_TOKEN = "x-access-token";
    private static final String LANG = "lang";
    /**
     * The interceptor holds only constant fields, so this single instance can be added to any
     * number of clients.
     */
    public static final HeaderInterceptor instance = new HeaderInterceptor();

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();

        // addHeader appends rather than replaces, so a Content-Type already on the incoming
        // request is kept next to this one.
        requestBuilder.addHeader(CONTENT_TYPE,APPLICATION_JSON);
        // instance is always null; the calls are static, so nothing is dereferenced. A token under
        // 5 characters is reloaded from AppPreferences.
        if (AppSession.instance.getAccessToken().length() < 5) {
            // The reloaded token is written back into AppSession, so once it is longer than 5
            // characters later requests skip the preference read. A stored token of 3 characters
            // is reloaded on every request and never sent.
            AppPreferences preferences = AppPreferences.getInstance(MyApplication.getInstance());
            String token = preferences.getToken();

            AppSession.instance.setAccessToken(token);
        }
        // The token is sent only above 5 characters, so a 5-character token is neither reloaded
        // nor sent.
        if (AppSession.instance.getAccessToken().length() > 5) {
            requestBuilder.addHeader(ACCESS_TOKEN, AppSession.instance.getAccessToken());
        }
        CharSequence currentLanguage = AppSession.instance.getLanguage();
        // A null session language ends in a throw here, before any header is sent or the chain
        // proceeds.
        if (currentLanguage == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(currentLanguage, "receiver$0");
            throw null;
        }
        // Blank when empty or made only of whitespace
        boolean isBlank = true;
        if (currentLanguage.length() != 0) {
            // IntRange is not a Collection, so the emptiness test always lets the loop run. It
            // visits indices in order and stops at the first non-whitespace character. Example: "
            // en" stops at index 1 and is not blank, while "  " stays blank.
            Iterable<Integer> indices = new kotlin.ranges.IntRange(0, currentLanguage.length() - 1);
            if (!(indices instanceof Collection) || !((Collection<?>) indices).isEmpty()) {
                Iterator<Integer> iterator = indices.iterator();
                while (iterator.hasNext()) {
                    if (!CharsKt.isWhitespace(currentLanguage.charAt(((kotlin.collections.IntIterator) iterator).nextInt()))) {
                        isBlank = false;
                        break;
                    }
                }
            }
        }
        String language;
        // A blank session language falls back to the stored "language" preference.
        if (!isBlank) {
            language = AppSession.instance.getLanguage();
        } else {
            language = AppPreferences.getInstance(MyApplication.getInstance()).getString("language");
        }
        requestBuilder.addHeader(LANG, language);
        // The chain gets the rebuilt request, not the original, and its response is returned as it
        // is.
        return chain.proceed(requestBuilder.build());
    }
}
