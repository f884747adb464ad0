/*
 * Signs in a new user and opens the contact form with no cached countries, then waits until the
 * screen has fetched them and shows +966. One test checks that the name and mobile are prefilled,
 * and that a valid submit is logged by the server and closes the screen. The others check that
 * each invalid field shows its own message while the server log does not grow.
 */
package com.taltadex.htf.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.taltadex.htf.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Contact us job: the form is checked, POST user/contact-us, the server keeps the message and the screen closes. */
public class ContactUsActivityTest extends InfoTestBase {

    /**
     * The mobile returned by signInNewUser. It is compared with the prefilled field and with the
     * server's log line.
     */
    private String mobile;

    private ContactUsActivity open() throws Exception {
        mobile = signInNewUser();
        // No cached countries: the screen fetches them and selects the dial code.
        prefs().saveString("country_json", "");
        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        // The dial code is only set after the country fetch, so it marks the form as ready.
        waitUntil(() -> "+966".equals(value(activity, R.id.tvDialCode)));
        return activity;
    }

    private static String value(ContactUsActivity activity, int id) {
        return text(activity, id).getText().toString();
    }

    private static boolean shows(ContactUsActivity activity, int id, String message) {
        // Both visibility and the exact text are required, so a hidden view still holding an old
        // message does not count.
        return visible(activity, id) && message.equals(value(activity, id));
    }

    @Test
    public void sendsTheMessageAndCloses() throws Exception {
        ContactUsActivity activity = open();
        assertEquals("Contact Us", value(activity, R.id.tvTitle));
        assertEquals("Test User", value(activity, R.id.etName));
        assertEquals(mobile, value(activity, R.id.etMobile));
        type(activity, R.id.etMessage, "Please call me about hosting.");

        click(activity, R.id.btnSubmit);
        // Waits for the screen to close, then checks the server logged the message with the name
        // and the dial code joined to the mobile.
        waitUntil(activity::isFinishing);
        assertTrue(logHas("Contact-us message from Test User (966" + mobile + "): Please call me about hosting."));
    }

    @Test
    public void emptyFieldsShowTheirMessagesAndNothingIsSent() throws Exception {
        ContactUsActivity activity = open();
        // The name is a single space, so the name check must treat blank as empty.
        type(activity, R.id.etName, " ");
        type(activity, R.id.etMobile, "");
        type(activity, R.id.etMessage, "");
        int logged = server.log().size();

        click(activity, R.id.btnSubmit);
        ShadowLooper.idleMainLooper();
        assertTrue(shows(activity, R.id.tvNameError, "Please enter your full name"));
        assertTrue(shows(activity, R.id.tvMessageError, "Please enter your message"));
        assertTrue(shows(activity, R.id.tvMobileError, "Please enter your mobile number"));
        // A short pause before the log size is compared, so a request sent in the background would
        // have had time to be logged.
        Thread.sleep(300);
        assertEquals(logged, server.log().size());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void invalidMobileShowsItsMessageOnly() throws Exception {
        ContactUsActivity activity = open();
        // Mixed digits and letters fail only the mobile format check. The name and message are
        // valid, so their errors stay hidden.
        type(activity, R.id.etMobile, "12ab");
        type(activity, R.id.etMessage, "Hello");

        click(activity, R.id.btnSubmit);
        ShadowLooper.idleMainLooper();
        assertTrue(shows(activity, R.id.tvMobileError, "Please enter a valid mobile number"));
        assertEquals(View.GONE, activity.findViewById(R.id.tvNameError).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tvMessageError).getVisibility());
        assertFalse(activity.isFinishing());
    }
}
