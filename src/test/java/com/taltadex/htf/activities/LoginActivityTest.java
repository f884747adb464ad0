/*
 * Drives LoginActivity against seeded server users. A verified user reaches Home with profile and
 * token stored. An unverified user is sent to OTPActivity with its dial code, mobile and id. Skip
 * leaves no user stored. Bad input or a wrong password keeps the screen: invalid fields send
 * nothing, and a wrong password shows the server's message. Every test starts from open(), which
 * waits for the country fetch.
 */
package com.taltadex.htf.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.taltadex.htf.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Log in: country picker with 966 chosen by default, mobile and password against the stand-in server, or skip as a guest. */
public class LoginActivityTest extends AccountTestBase {

    private LoginActivity open() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // No countries are stored yet: the screen fetches and stores them, then selects 966.
        waitUntil(() -> prefs().getCountries() != null);
        return login;
    }

    @Test
    public void verifiedUserLogsInAndOpensHome() {
        LoginActivity login = open();
        type(login, R.id.etMobile, "501234567");
        type(login, R.id.etPassword, "Demo@1234");
        click(login, R.id.btnSignIn);

        assertEquals(HomeActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        // Id and dial code are read back from the stored profile that the login reply filled.
        assertEquals("5f1a00000000000000000001", prefs().getUser().id);
        assertEquals("966", prefs().getUser().dialCode);
        assertFalse(prefs().getToken().isEmpty());
    }

    @Test
    public void countryPickedFromTheSearchedListLogsAnUnverifiedUserInToTheCodeScreen() {
        LoginActivity login = open();
        assertEquals("+966", text(login, R.id.tvDialCode).getText().toString());

        click(login, R.id.llCountry);
        // The country picker is the latest AlertDialog; its search box filters the country list.
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) picker.findViewById(R.id.etSearch)).setText(" 971 ");
        RecyclerView list = picker.findViewById(R.id.rvDialog);
        assertEquals(1, list.getAdapter().getItemCount());
        // Measuring and laying out the list creates its row holders; without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertFalse(picker.isShowing());
        assertEquals("+971", text(login, R.id.tvDialCode).getText().toString());

        type(login, R.id.etMobile, "503456789");
        type(login, R.id.etPassword, "Omar@9012");
        click(login, R.id.btnSignIn);

        // This seeded user is unverified, so login ends at the code screen with callFromRegister
        // set.
        Intent otp = nextStarted(login);
        assertEquals(OTPActivity.class.getName(), otp.getComponent().getClassName());
        assertEquals("971", otp.getStringExtra("dialCode"));
        assertEquals("503456789", otp.getStringExtra("mobile"));
        assertEquals("5f1a00000000000000000003", otp.getStringExtra("userID"));
        assertTrue(otp.getBooleanExtra("callFromRegister", false));
    }

    @Test
    public void skipOpensHomeAsAGuest() {
        LoginActivity login = open();
        click(login, R.id.llSkip);
        assertEquals(HomeActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertNull(prefs().getUser());
    }

    @Test
    public void emptyAndInvalidFieldsShowTheirMessagesAndSendNothing() {
        LoginActivity login = open();
        // The log size is taken now so that any request made by the invalid attempts would show.
        int requests = server.log().size();

        click(login, R.id.btnSignIn);
        assertTrue(visible(login, R.id.tvPasswordError));
        assertEquals(login.getString(R.string.passwordError), text(login, R.id.tvPasswordError).getText().toString());
        assertTrue(visible(login, R.id.tvMobileError));

        // Two characters are too short for both checks, so the invalid messages replace the
        // empty-field ones.
        type(login, R.id.etMobile, "12");
        type(login, R.id.etPassword, "12");
        click(login, R.id.btnSignIn);
        assertEquals(login.getString(R.string.password_invalid), text(login, R.id.tvPasswordError).getText().toString());
        assertEquals(login.getString(R.string.mobile_invalid), text(login, R.id.tvMobileError).getText().toString());

        // Runs pending main-looper tasks so that a request queued by the clicks would be logged
        // before the count is compared.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(requests, server.log().size());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = open();
        type(login, R.id.etMobile, "501234567");
        type(login, R.id.etPassword, "Wrong@1234");
        click(login, R.id.btnSignIn);

        // The toast carries the server's English message.
        waitForToast("Incorrect mobile number or password.");
        assertNull(shadowOf(login).getNextStartedActivity());
        // No user is stored when login fails.
        assertNull(prefs().getUser());
    }
}
