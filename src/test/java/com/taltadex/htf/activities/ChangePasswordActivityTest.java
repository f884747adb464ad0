/*
 * Stores a freshly registered, verified user's profile and token as after log-in, then drives the
 * change-password screen. The happy path proves the change on the server with two direct logins.
 * The new password must succeed, and the old one must fail with the server's 400 message. The
 * validation test compares the server log's size before and after to prove nothing was sent.
 */
package com.taltadex.htf.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.chat.model.UserProfile;

import com.taltadex.htf.R;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Change password: the current password, then the new one; POST user/change/password with the session's token. */
public class ChangePasswordActivityTest extends AccountTestBase {
    /**
     * Set by open, so the test can log in directly as the same user afterwards.
     */
    private String mobile;

    /** A signed-in user, stored as after log-in. */
    private ChangePasswordActivity open() throws Exception {
        mobile = newMobile();
        String token = verifiedUser(mobile, "Old@1234");
        // Only the dial code and mobile are filled in the stored profile.
        UserProfile user = new UserProfile();
        user.dialCode = "966";
        user.mobile = mobile;
        prefs().saveUser(user);
        prefs().saveString("auth_token", token);
        return Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
    }

    @Test
    public void currentAndNewPasswordChangeItOnTheServer() throws Exception {
        ChangePasswordActivity change = open();
        assertTrue(visible(change, R.id.tvSave));
        // The current password goes in etNewPassword and the new one in etRePassword.
        type(change, R.id.etNewPassword, "Old@1234");
        type(change, R.id.etRePassword, "Next@5678");
        click(change, R.id.tvSave);

        assertEquals(HomeActivity.class.getName(), nextStarted(change).getComponent().getClassName());
        assertTrue(change.isFinishing());
        // A successful login returns normally. A rejected one throws IOException and fails the
        // test here.
        post("user/login", null, "dial_code", "966", "mobile", mobile, "password", "Next@5678");
        try {
            post("user/login", null, "dial_code", "966", "mobile", mobile, "password", "Old@1234");
            fail("the old password still works");
        } catch (IOException expected) {
            assertEquals("400 Incorrect mobile number or password.", expected.getMessage());
        }
    }

    @Test
    public void emptyAndInvalidFieldsShowTheirMessagesAndSendNothing() throws Exception {
        ChangePasswordActivity change = open();
        // Log size before the clicks. An equal size afterwards means no request reached the
        // server.
        int requests = server.log().size();

        click(change, R.id.tvSave);
        assertEquals(change.getString(R.string.passwordError), text(change, R.id.tvPasswordError).getText().toString());
        assertTrue(visible(change, R.id.tvRePasswordError));
        assertEquals(change.getString(R.string.confirm_pass_error), text(change, R.id.tvRePasswordError).getText().toString());

        // "12" fails the password rule. The second field is now filled, so its error is hidden
        // again.
        type(change, R.id.etNewPassword, "12");
        type(change, R.id.etRePassword, "Next@5678");
        click(change, R.id.tvSave);
        assertEquals(change.getString(R.string.password_invalid), text(change, R.id.tvPasswordError).getText().toString());
        assertFalse(visible(change, R.id.tvRePasswordError));

        // Drains queued main-thread work before the log count is compared, so any request a click
        // had queued would already show in the log.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(requests, server.log().size());
    }
}
