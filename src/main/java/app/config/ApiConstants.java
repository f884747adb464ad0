package app.config;

import a.b.h.a.C;

import app.prefs.AppPreferences;
import app.prefs.AppSession;

import com.taltadex.htf.utils.MyApplication;

import f.E;
import f.L;
import f.Q;
import f.a.c.g_2;

import java.util.Collection;
import java.util.Iterator;

/**
 * Sets Content-Type, x-access-token and lang on each request, then passes the rebuilt request on
 * with the chain's other values.
 */
public final class ApiConstants implements E {

    private static final String CONTENT_TYPE = "Content-Type";
    private static final String APPLICATION_JSON = "application/json";
    private static final String AUTHORIZATION = "x-access-token";
    private static final String LANG = "lang";
    public static final ApiConstants instance = new ApiConstants();

    @Override
    public final Q a(E.a_2 chain) {
        g_2 realChain = (g_2)chain;

        L.a_2 request = realChain.f.c();

        request.b(CONTENT_TYPE,APPLICATION_JSON);
        // instance is always null; the calls are static, so nothing is dereferenced. A token under
        // 5 characters is reloaded from AppPreferences.
        if (AppSession.instance.getAccessToken().length() < 5) {
            AppPreferences appPrefBldr = AppPreferences.getInstance(MyApplication.getInstance());
            String token = appPrefBldr.getToken();

            AppSession.instance.setAccessToken(token);
        }
        // The token is sent only above 5 characters, so a 5-character token is neither reloaded
        // nor sent.
        if (AppSession.instance.getAccessToken().length() > 5) {
            request.b(AUTHORIZATION, AppSession.instance.getAccessToken());
        }
        CharSequence currentLanguage = AppSession.instance.getLanguage();
        if (currentLanguage == null) {
            e.b.a.b_2.a("receiver$0");
            throw null;
        }
        // Blank when empty or made only of whitespace
        boolean isBlank = true;
        if (currentLanguage.length() != 0) {
            Iterable<Integer> indices = new e.c.d_2(0, currentLanguage.length() - 1);
            if (!(indices instanceof Collection) || !((Collection<?>) indices).isEmpty()) {
                Iterator<Integer> iterator = indices.iterator();
                while (iterator.hasNext()) {
                    if (!C.a(currentLanguage.charAt(((e.a.a_2) iterator).nextInt()))) {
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
            language = AppPreferences.getInstance(MyApplication.getInstance()).getString2("language");
        }
        request.b(LANG, language);
        return realChain.a(request.a(),realChain.b,realChain.c_4,realChain.d);
    }
}
