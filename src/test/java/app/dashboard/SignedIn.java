package app.dashboard;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import app.chat.model.Country;
import app.chat.model.UserProfile;
import app.prefs.AppPreferences;
import app.prefs.AppSession;

/** Test set-up: a signed-in user stored the way the login and splash screens store it. */
final class SignedIn {

    private SignedIn() {
    }

    /** Logs in at the stand-in server and stores the user, its token and the country list. */
    static UserProfile as(String serverUrl, String dialCode, String mobile, String password) throws Exception {
        return store(serverUrl, post(serverUrl, "api/v1/user/login", null, "dial_code", dialCode, "mobile", mobile,
                "password", password, "device_unique_id", "robolectric", "operating_systems", "android", "fcm_id", ""));
    }

    /** Registers a new user (dial code 966) at the stand-in server and stores it as signed in. */
    static UserProfile newUser(String serverUrl, String name, String email, String mobile) throws Exception {
        return store(serverUrl, post(serverUrl, "api/v1/user/register", null, "name", name, "email", email, "dial_code", "966",
                "mobile", mobile, "password", "Test@1234", "device_unique_id", "robolectric", "operating_systems", "android", "fcm_id", ""));
    }

    private static UserProfile store(String serverUrl, String reply) throws Exception {
        JSONObject data = new JSONObject(reply).getJSONObject("data");
        String token = data.getString("token");
        UserProfile user = new Gson().fromJson(data.getJSONObject("data").toString(), UserProfile.class);
        Context context = RuntimeEnvironment.getApplication();
        AppPreferences prefs = AppPreferences.getInstance(context);
        prefs.saveUser(user);
        prefs.saveString("auth_token", token);
        AppSession.setAccessToken(token);
        AppSession.setCurrency(user.currency);
        String countries = new JSONObject(get(serverUrl, "api/v1/countries")).getJSONArray("data").toString();
        prefs.saveCountries(new Gson().<ArrayList<Country>>fromJson(countries, new TypeToken<ArrayList<Country>>() { }.getType()));
        return user;
    }

    /** The signed-in user's reply from a list endpoint of the server (first page). */
    static JSONObject list(String serverUrl, String path, int page) throws Exception {
        return new JSONObject(post(serverUrl, path, AppSession.getAccessToken(), "page", String.valueOf(page)));
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + activity);
    }

    private static String post(String serverUrl, String path, String token, String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(serverUrl + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) {
            c.setRequestProperty("x-access-token", token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        return read(c);
    }

    private static String get(String serverUrl, String path) throws Exception {
        return read((HttpURLConnection) new URL(serverUrl + path).openConnection());
    }

    private static String read(HttpURLConnection c) throws Exception {
        if (c.getResponseCode() != 200) {
            throw new AssertionError(c.getURL() + " -> " + c.getResponseCode());
        }
        try (InputStream in = c.getInputStream(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
