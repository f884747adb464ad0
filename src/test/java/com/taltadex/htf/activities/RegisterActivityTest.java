/*
 * Drives RegisterActivity under Robolectric with the AccountTestBase helpers: open() prepares and
 * builds the screen, fill() types the five form fields, and each test then clicks Sign Up. The
 * first test checks the Intent sent to OTPActivity and the user, token and OTP left behind. The
 * second checks each field's error text and that no request was logged.
 */
package com.taltadex.htf.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.taltadex.htf.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Register: the form's checks, then POST user/register; the server makes an unverified user and the code screen opens. */
public class RegisterActivityTest extends AccountTestBase {

    private RegisterActivity open() throws Exception {
        // Runs before the activity is built, so the countries are stored when the screen sets up;
        // the +966 check below depends on them.
        storeCountries();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        assertEquals("+966", text(register, R.id.tvDialCode).getText().toString());
        return register;
    }

    private static void fill(RegisterActivity register, String name, String mobile, String email, String password, String rePassword) {
        type(register, R.id.etName, name);
        type(register, R.id.etMobile, mobile);
        type(register, R.id.etEmail, email);
        type(register, R.id.etPassword, password);
        type(register, R.id.etRePassword, rePassword);
    }

    @Test
    public void newUserIsCreatedUnverifiedAndTheCodeScreenOpens() throws Exception {
        RegisterActivity register = open();
        // The email is derived from the mobile (mobile + "@example.com"), so both differ whenever
        // newMobile() gives a new number.
        String mobile = newMobile();
        fill(register, "Nora Saleh", mobile, mobile + "@example.com", "Nora@1234", "Nora@1234");
        click(register, R.id.btnSignUp);

        Intent otp = nextStarted(register);
        assertEquals(OTPActivity.class.getName(), otp.getComponent().getClassName());
        assertEquals(mobile, otp.getStringExtra("mobile"));
        assertEquals("966", otp.getStringExtra("dialCode"));
        assertTrue(otp.getBooleanExtra("callFromRegister", false));
        // 0 means the saved user has not confirmed the code yet; the userID extra must equal the
        // id saved by the register call.
        assertEquals(0, prefs().getUser().mobileVerified);
        assertEquals(otp.getStringExtra("userID"), prefs().getUser().id);
        assertFalse(prefs().getToken().isEmpty());
        assertTrue(lastOtp("966", mobile) != null);
    }

    @Test
    public void emptyInvalidAndMismatchedFieldsShowTheirMessagesAndSendNothing() throws Exception {
        RegisterActivity register = open();
        int requests = server.log().size();

        click(register, R.id.btnSignUp);
        assertTrue(visible(register, R.id.tvNameError));
        assertTrue(visible(register, R.id.tvMobileError));
        assertTrue(visible(register, R.id.tvEmailError));
        assertEquals(register.getString(R.string.passwordError), text(register, R.id.tvPasswordError).getText().toString());
        assertEquals(register.getString(R.string.confirm_pass_error), text(register, R.id.tvRePasswordError).getText().toString());

        // "Nora" passes, so only the name error clears; the short mobile, the email with no
        // domain, the two-character password and the differing confirmation each give their
        // invalid message.
        fill(register, "Nora", "12", "nora@", "12", "13");
        click(register, R.id.btnSignUp);
        assertFalse(visible(register, R.id.tvNameError));
        assertEquals(register.getString(R.string.mobile_invalid), text(register, R.id.tvMobileError).getText().toString());
        assertEquals(register.getString(R.string.email_invalid), text(register, R.id.tvEmailError).getText().toString());
        assertEquals(register.getString(R.string.password_invalid), text(register, R.id.tvPasswordError).getText().toString());
        assertEquals(register.getString(R.string.password_match_error), text(register, R.id.tvRePasswordError).getText().toString());

        // Runs the main looper's pending tasks first, so a request posted for later would already
        // be logged when the count is compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(requests, server.log().size());
    }
}
