/*
 * Supplies a signed-in user for tests of the information screens. signIn posts the login request
 * with a device id and a fixed FCM id. It writes the returned profile and token to both the stored
 * preferences and AppSession, so a screen finds the session whichever of the two it reads.
 * signInNewUser chains registration, verification and login for a fresh mobile.
 */
package com.taltadex.htf.activities;

import app.chat.model.UserProfile;
import app.prefs.AppSession;

import com.google.gson.Gson;

import org.json.JSONObject;

/** Screens of the information menu (notifications, CMS pages, contact us), opened by a signed-in user. */
public abstract class InfoTestBase extends AccountTestBase {

    /** Logs a seeded user in on the stand-in server and stores the user and token as the login screen does. */
    protected static String signIn(String dialCode, String mobile, String password) throws Exception {
        // The reply's data object holds the token, and its nested data object holds the profile.
        JSONObject data = post("user/login", null, "dial_code", dialCode, "mobile", mobile, "password", password,
                "device_unique_id", deviceId(), "operating_systems", "android", "fcm_id", "test-fcm").getJSONObject("data");
        String token = data.getString("token");
        UserProfile user = new Gson().fromJson(data.getJSONObject("data").toString(), UserProfile.class);
        prefs().saveUser(user);
        AppSession.setCurrency(user.currency);
        prefs().saveString("auth_token", token);
        AppSession.setAccessToken(token);
        return token;
    }

    /** Registers, verifies and signs in a new user (dial code 966); returns its mobile. */
    protected static String signInNewUser() throws Exception {
        String mobile = newMobile();
        // Registration and login use the same password literal, so changing one means changing the
        // other.
        verifiedUser(mobile, "Secret@123");
        signIn("966", mobile, "Secret@123");
        return mobile;
    }

    /** The language screen's choice, which every screen applies when it starts. */
    static void chooseArabic() {
        prefs().saveString("language", "ar");
    }
}
