/*
 * Runs the whole forgot-password path for a newly registered user. The user requests a code by
 * mobile, types the logged four-digit code into the OTP screen and sets a new password on the
 * reset screen. The login screen then proves that only the new password works. Other tests feed
 * callbacks replies that lack a data field and check that each only toasts the message, and check
 * that the reset form sends nothing until both fields pass. open waits for stored countries
 * because the dial code is checked right after.
 */
package com.taltadex.htf.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.taltadex.htf.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.callbacks.ForgotPasswordCountryListCallback;
import app.callbacks.ForgotPasswordResponseCallback;
import app.callbacks.ResetTokenHandler;

/** Forgot password: the mobile gets a code, the code (OTP screen in its forgot mode) opens the reset screen, the new password works. */
public class ForgotPasswordTest extends AccountTestBase {

    private ForgotPasswordActivity open() {
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        // Countries arrive asynchronously. The "+966" check below only holds once they are stored.
        waitUntil(() -> prefs().getCountries() != null);
        assertEquals("+966", text(forgot, R.id.tvDialCode).getText().toString());
        return forgot;
    }

    @Test
    public void codeThenNewPasswordLetsTheUserInWithTheNewPasswordOnly() throws Exception {
        String mobile = newMobile();
        // The returned token is not needed; the user only has to exist and be verified.
        verifiedUser(mobile, "Old@1234");

        ForgotPasswordActivity forgot = open();
        type(forgot, R.id.etMobile, mobile);
        click(forgot, R.id.btnSendOTP);
        OTPActivity otp = follow(forgot, OTPActivity.class);
        // Once the toast shows, the send request has been answered, so the code is in the log
        // before lastOtp reads it.
        waitForToast("A verification code has been sent to your mobile.");

        String code = lastOtp("966", mobile);
        // The code is split one digit per box. The log pattern only yields four digits, so these
        // four substrings cover it exactly.
        type(otp, R.id.etOtp1, code.substring(0, 1));
        type(otp, R.id.etOtp2, code.substring(1, 2));
        type(otp, R.id.etOtp3, code.substring(2, 3));
        type(otp, R.id.etOtp4, code.substring(3, 4));
        click(otp, R.id.btnSubmit);
        ResetPasswordActivity reset = follow(otp, ResetPasswordActivity.class);

        type(reset, R.id.etNewPassword, "New@5678");
        type(reset, R.id.etRePassword, "New@5678");
        click(reset, R.id.tvSave);
        assertEquals(HomeActivity.class.getName(), nextStarted(reset).getComponent().getClassName());
        // The reset also signs the user in: the stored user is the one whose password was reset.
        assertEquals(mobile, prefs().getUser().mobile);

        // Cleared so the login screen starts as a guest, with nothing carried over from the reset
        // session.
        cleanSession();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitUntil(() -> prefs().getCountries() != null);
        type(login, R.id.etMobile, mobile);
        type(login, R.id.etPassword, "Old@1234");
        click(login, R.id.btnSignIn);
        waitForToast("Incorrect mobile number or password.");
        // A rejected login starts no screen.
        assertNull(shadowOf(login).getNextStartedActivity());

        type(login, R.id.etPassword, "New@5678");
        click(login, R.id.btnSignIn);
        assertEquals(HomeActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void invalidMobileShowsItsMessageAndAnUnknownOneTheServersMessage() {
        ForgotPasswordActivity forgot = open();
        // "12" fails the local check, so the error shows and nothing is sent.
        type(forgot, R.id.etMobile, "12");
        click(forgot, R.id.btnSendOTP);
        assertEquals(forgot.getString(R.string.mobile_invalid), text(forgot, R.id.tvMobileError).getText().toString());

        // A well-formed number that no user has. The local check passes and hides the error, and
        // the server's reply message is toasted instead.
        type(forgot, R.id.etMobile, "599999999");
        click(forgot, R.id.btnSendOTP);
        assertFalse(visible(forgot, R.id.tvMobileError));
        waitForToast("No account is registered with this mobile number.");
        assertNull(shadowOf(forgot).getNextStartedActivity());
    }

    @Test
    public void repliesWithoutDataShowTheirMessageAndChangeNothing() {
        ForgotPasswordActivity forgot = open();
        // The country count before a reply without data, to show the callback leaves the list
        // unchanged.
        int countries = ForgotPasswordActivity.getCountries(forgot).size();
        new ForgotPasswordCountryListCallback(forgot).onResult("{\"message\":\"Try again later\"}");
        assertEquals(countries, ForgotPasswordActivity.getCountries(forgot).size());
        new ForgotPasswordResponseCallback(forgot).onResult("{\"message\":\"Try again later\"}");
        assertEquals("Try again later", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(forgot).getNextStartedActivity());

        // The extras the OTP screen needs in order to build. callFromRegister false selects the
        // forgot path.
        Intent intent = new Intent(app(), OTPActivity.class)
                .putExtra("dialCode", "966").putExtra("mobile", "501234567").putExtra("userID", "x").putExtra("callFromRegister", false);
        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class, intent).setup().get();
        new ResetTokenHandler(otp).onResult("{\"message\":\"Code expired\"}");
        assertEquals("Code expired", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(otp).getNextStartedActivity());
    }

    @Test
    public void resetChecksBothFieldsBeforeSending() {
        // Built directly with arbitrary ids, since only the checks that run before any request are
        // exercised.
        Intent intent = new Intent(app(), ResetPasswordActivity.class).putExtra("userId", "x").putExtra("verifiedToken", "y");
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, intent).setup().get();
        int requests = server.log().size();

        type(reset, R.id.etNewPassword, "12");
        click(reset, R.id.tvSave);
        // With the second field empty, both errors show at once.
        assertEquals(reset.getString(R.string.password_invalid), text(reset, R.id.tvPasswordError).getText().toString());
        assertEquals(reset.getString(R.string.confirm_pass_error), text(reset, R.id.tvRePasswordError).getText().toString());

        type(reset, R.id.etNewPassword, "New@5678");
        type(reset, R.id.etRePassword, "New@5679");
        click(reset, R.id.tvSave);
        // A valid but mismatched pair hides the first error and reports the mismatch on the second
        // field.
        assertFalse(visible(reset, R.id.tvPasswordError));
        assertEquals(reset.getString(R.string.password_match_error), text(reset, R.id.tvRePasswordError).getText().toString());
        assertEquals(requests, server.log().size());
    }
}
