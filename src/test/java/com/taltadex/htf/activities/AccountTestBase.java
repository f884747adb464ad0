/*
 * Gives account tests a reset session and helpers against a shared server whose request log is
 * read as text. cleanSession runs before and after every test and blanks the stored keys and the
 * static session fields. The helpers then drive screens by view id and wait on started intents and
 * toasts. They also call the server directly over HTTP to seed verified users. verifiedUser
 * depends on order: it registers to get a token, reads the code the server logged for that number,
 * and then verifies with both.
 */
package com.taltadex.htf.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.chat.model.Country;
import app.config.ApiConfig;
import app.prefs.AppPreferences;
import app.prefs.AppSession;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltadex.htf.AppTestBase;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Shared steps of the account tests: a clean session before and after each test (the app keeps its session in statics and
 * in one preferences file that outlive a Robolectric test), reading the stand-in server's log, and filling and following screens.
 */
public abstract class AccountTestBase extends AppTestBase {
    /**
     * Matches server log lines that carry a one-time code. Group 1 is the dial code and mobile
     * joined with no separator. Group 2 is the four-digit code.
     */
    private static final Pattern OTP = Pattern.compile("OTP for (\\d+): (\\d{4})");

    /**
     * Running before and after means each test starts clean even if an earlier class left state
     * behind, and leaves none itself. Keys are blanked to "" rather than removed.
     */
    @Before
    @After
    public void cleanSession() {
        AppPreferences prefs = prefs();
        for (String key : new String[] {"user_json", "auth_token", "country_json", "language", "portfolio", ApiConfig.getFcmTokenKey()}) {
            prefs.saveString(key, "");
        }
        // The static session fields outlive any activity, so they are reset alongside the stored
        // values. Toasts are cleared so that waitForToast cannot match a toast from an earlier
        // test.
        AppSession.setLanguage("en");
        AppSession.setAccessToken("");
        AppSession.setEnglishSelected(true);
        ShadowToast.reset();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static AppPreferences prefs() {
        return AppPreferences.getInstance(app());
    }

    protected static String deviceId() {
        return AppSession.getDeviceId();
    }

    protected static boolean logHas(String text) {
        for (String line : server.log()) {
            if (line.contains(text)) return true;
        }
        return false;
    }

    /** The latest code the server wrote to its log for this dial code and mobile. */
    protected static String lastOtp(String dialCode, String mobile) {
        List<String> log = server.log();
        // Scans from the newest line backwards, so the latest code wins when a number was sent
        // several. Returns null when no line matches.
        for (int i = log.size() - 1; i >= 0; i--) {
            Matcher m = OTP.matcher(log.get(i));
            // The whole concatenation is compared, e.g. "966" + "501234567" = "966501234567", so a
            // code logged for another number cannot match.
            if (m.find() && m.group(1).equals(dialCode + mobile)) return m.group(2);
        }
        return null;
    }

    /** A fresh mobile number that no seeded or earlier user has. */
    protected static String newMobile() {
        // The UUID bits modulo 10,000,000 have an absolute value between 0 and 9,999,999. Padding
        // to seven digits always gives "55" plus seven digits, e.g. 42 becomes "550000042".
        return "55" + String.format("%07d", Math.abs(UUID.randomUUID().getLeastSignificantBits() % 10_000_000L));
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    protected static TextView text(Activity activity, int id) {
        return (TextView) activity.findViewById(id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Waits until the screen starts another one and returns that intent. */
    protected static Intent nextStarted(Activity activity) {
        // Peek waits without consuming the intent; get then consumes it. A second call therefore
        // waits for the screen started after that one.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits for the next started screen, checks which it is and builds it from the same intent. */
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = nextStarted(from);
        // The class is checked before building, so a wrong navigation fails as a clear name
        // comparison instead of building the wrong screen.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    protected static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A form post straight to the stand-in server, for setting up users outside the screen under test. */
    protected static JSONObject post(String path, String token, String... fields) throws Exception {
        StringBuilder body = new StringBuilder();
        // Fields come as name, value pairs, e.g. ("otp", "1234") gives "otp=1234". An odd count
        // throws on the last name when it reads fields[i + 1].
        for (int i = 0; i < fields.length; i += 2) {
            if (body.length() > 0) body.append('&');
            body.append(URLEncoder.encode(fields[i], "UTF-8")).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "api/v1/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // A null token sends no access header, as the register and login calls need.
        if (token != null) c.setRequestProperty("x-access-token", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        int status = c.getResponseCode();
        // Error statuses are read from the error stream and rethrown as an IOException with the
        // message "status message". For example, "400 Incorrect mobile number or password." is
        // matched exactly by ChangePasswordActivityTest.
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (status >= 400) throw new IOException(status + " " + json.optString("message"));
            return json;
        }
    }

    /** Stores the server's countries as Splash does on start. */
    protected static void storeCountries() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "api/v1/countries").openConnection();
        try (InputStream in = c.getInputStream()) {
            // Only the "data" array is kept. It is deserialised into a list of Country before it
            // is stored.
            String data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("data").toString();
            prefs().saveCountries(new Gson().fromJson(data, new TypeToken<ArrayList<Country>>() { }.getType()));
        }
    }

    /** Registers and verifies a user on the server; returns the session token. */
    protected static String verifiedUser(String mobile, String password) throws Exception {
        String token = post("user/register", null, "name", "Test User", "email", mobile + "@example.com", "dial_code", "966",
                "mobile", mobile, "password", password).getJSONObject("data").getString("token");
        // The register token authorises the verify call. The code is taken from the server log, so
        // this depends on register having logged one for "966" plus the mobile.
        post("user/verify/otp", token, "otp", lastOtp("966", mobile));
        return token;
    }
}
