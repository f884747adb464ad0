/*
 * Tests LoginFragment inside HomeActivity. Home, opened with callActivity 4 and no stored user,
 * shows ViewPager index 5. The test finds the fragment among Home's fragments by type and works
 * its views directly. error() returns a message only while its view is visible.
 */
package com.taltadex.htf.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.dashboard.LoginFragment;

import com.taltadex.htf.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Log in from Home's guest page: Home's profile tab shows LoginFragment when no user is stored. */
public class LoginFragmentTest extends AccountTestBase {
    /**
     * Both are set by openGuestProfileTab; signIn and error read page, so that method must run
     * first.
     */
    private HomeActivity home;
    private View page;

    private void openGuestProfileTab() throws Exception {
        // The country list is stored before Home is built, so the fragment can show +966 at once.
        storeCountries();
        home = Robolectric.buildActivity(HomeActivity.class, new Intent(app(), HomeActivity.class).putExtra("callActivity", 4)).setup().get();
        assertEquals(5, ((ViewPager) home.findViewById(R.id.viewPager)).getCurrentItem());
        // The fragment is found by type because Home holds one fragment per tab; if none matches,
        // page stays null and the next line throws.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof LoginFragment) page = f.getView();
        }
        assertEquals("+966", ((TextView) page.findViewById(R.id.tvDialCode)).getText().toString());
    }

    private void signIn(String mobile, String password) {
        ((EditText) page.findViewById(R.id.etMobile)).setText(mobile);
        ((EditText) page.findViewById(R.id.etPassword)).setText(password);
        page.findViewById(R.id.btnSignIn).performClick();
    }

    private String error(int id) {
        TextView view = page.findViewById(id);
        // A hidden error view yields null, whatever text it still holds.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    @Test
    public void guestLogsInAndHomeOpensForTheUser() throws Exception {
        openGuestProfileTab();
        signIn("502345678", "Sara@5678");

        Intent next = nextStarted(home);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // A successful login restarts Home with callActivity 1.
        assertEquals(1, next.getIntExtra("callActivity", 0));
        assertEquals("5f1a00000000000000000002", prefs().getUser().id);
        assertTrue(prefs().getToken().length() > 5);
    }

    @Test
    public void emptyAndInvalidFieldsShowTheirMessages() throws Exception {
        openGuestProfileTab();
        // Only login requests are counted, so other traffic from Home's tabs cannot upset the
        // comparison.
        long logins = server.log().stream().filter(l -> l.contains("/api/v1/user/login")).count();
        signIn("", "");
        assertEquals(home.getString(R.string.passwordError), error(R.id.tvPasswordError));
        assertEquals(home.getString(R.string.mobileError), error(R.id.tvMobileError));

        signIn("12", "12");
        assertEquals(home.getString(R.string.password_invalid), error(R.id.tvPasswordError));
        assertEquals(home.getString(R.string.mobile_invalid), error(R.id.tvMobileError));
        assertEquals(logins, server.log().stream().filter(l -> l.contains("/api/v1/user/login")).count());
    }
}
