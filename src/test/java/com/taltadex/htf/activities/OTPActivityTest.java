/*
 * Tests OTPActivity on a user registered directly on the server. openForNewUser registers a fresh
 * mobile, stores the profile and token as sign-up would, and opens the screen with the
 * registration extras. Codes are read back with lastOtp. The tests cover focus moving as digits
 * are typed, a successful submit, resend after the countdown, and local rejection of a short code.
 */
package com.taltadex.htf.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.chat.model.UserProfile;

import com.taltadex.htf.R;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Verify the mobile by code: four digit fields, the two-minute countdown, resend, submit. */
public class OTPActivityTest extends AccountTestBase {
    /**
     * Set by openForNewUser and used by the tests to read that user's code back.
     */
    private String mobile;

    /** A user just registered on the server (its code is in the server's log) and stored by the app, as after sign-up. */
    private OTPActivity openForNewUser() throws Exception {
        mobile = newMobile();
        JSONObject data = post("user/register", null, "name", "Code User", "email", mobile + "@example.com", "dial_code", "966",
                "mobile", mobile, "password", "Code@1234").getJSONObject("data");
        UserProfile user = new UserProfile();
        // Only id, dial code and mobile are filled; the id comes from data.data._id of the reply.
        user.id = data.getJSONObject("data").getString("_id");
        user.dialCode = "966";
        user.mobile = mobile;
        prefs().saveUser(user);
        prefs().saveString("auth_token", data.getString("token"));

        Intent intent = new Intent(app(), OTPActivity.class)
                .putExtra("dialCode", "966").putExtra("mobile", mobile).putExtra("userID", user.id).putExtra("callFromRegister", true);
        return Robolectric.buildActivity(OTPActivity.class, intent).setup().get();
    }

    private static void enter(OTPActivity otp, String code) {
        // Types one digit per field in field order; code must hold at least four characters, or
        // substring throws.
        int[] fields = {R.id.etOtp1, R.id.etOtp2, R.id.etOtp3, R.id.etOtp4};
        for (int i = 0; i < 4; i++) {
            type(otp, fields[i], code.substring(i, i + 1));
        }
    }

    @Test
    public void codeFromTheServerVerifiesTheMobileAndOpensHome() throws Exception {
        OTPActivity otp = openForNewUser();
        assertEquals("+966 " + mobile, text(otp, R.id.tvMobileNo).getText().toString());

        // Typing the first digit alone moves focus to the second field.
        type(otp, R.id.etOtp1, lastOtp("966", mobile).substring(0, 1));
        assertTrue(otp.findViewById(R.id.etOtp2).isFocused());
        enter(otp, lastOtp("966", mobile));
        click(otp, R.id.btnSubmit);

        assertEquals(HomeActivity.class.getName(), nextStarted(otp).getComponent().getClassName());
        // Logging in again shows that mobile_verified is now 1 on the server.
        JSONObject login = post("user/login", null, "dial_code", "966", "mobile", mobile, "password", "Code@1234");
        assertEquals(1, login.getJSONObject("data").getJSONObject("data").getInt("mobile_verified"));
    }

    @Test
    public void afterTheCountdownResendMakesANewCodeAndOnlyThatOneWorks() throws Exception {
        OTPActivity otp = openForNewUser();
        String first = lastOtp("966", mobile);
        assertTrue(visible(otp, R.id.llOtpTimer));
        assertFalse(visible(otp, R.id.llResendOtp));

        // 121 seconds of main-looper time run the two-minute countdown past its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertFalse(visible(otp, R.id.llOtpTimer));
        assertTrue(visible(otp, R.id.llResendOtp));

        // Resend repeats until the server issues a code different from the first, because a new
        // code could equal the old one.
        String second = first;
        while (second.equals(first)) {
            click(otp, R.id.btnResend);
            waitForToast("A verification code has been sent to your mobile.");
            second = lastOtp("966", mobile);
        }
        assertTrue(visible(otp, R.id.llOtpTimer));
        assertFalse(visible(otp, R.id.llResendOtp));

        // The first code is rejected by the server once it has been replaced.
        enter(otp, first);
        click(otp, R.id.btnSubmit);
        waitForToast("The verification code is incorrect.");
        assertNull(shadowOf(otp).getNextStartedActivity());

        enter(otp, second);
        click(otp, R.id.btnSubmit);
        assertEquals(HomeActivity.class.getName(), nextStarted(otp).getComponent().getClassName());
    }

    @Test
    public void aMissingDigitShowsIncorrectCodeAndSendsNothing() throws Exception {
        OTPActivity otp = openForNewUser();
        // The log size taken before typing shows that the three-digit code sends nothing.
        int requests = server.log().size();
        type(otp, R.id.etOtp1, "1");
        type(otp, R.id.etOtp2, "2");
        type(otp, R.id.etOtp3, "3");
        click(otp, R.id.btnSubmit);

        // The incorrect-code message comes from the app's own strings, not from a server reply.
        waitForToast(otp.getString(R.string.incorrect_otp));
        assertEquals(requests, server.log().size());
    }
}
