/*
 * Launches SplashActivity under Robolectric in two states: with no saved user it must store the
 * countries, log the push token and go to LoginActivity, finishing itself; with a saved user it
 * must start HomeActivity with FLAG_ACTIVITY_CLEAR_TASK set.
 */
package com.taltadex.htf.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ProgressBar;

import app.chat.model.UserProfile;
import app.prefs.AppPreferences;

import com.google.firebase.iid.FirebaseInstanceId;
import com.taltadex.htf.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Start job: Splash stores the countries, registers the push token, runs its progress bar and opens the first screen. */
public class SplashActivityTest extends AccountTestBase {

    @Test
    public void withoutUserStoresCountriesSendsTokenAndOpensLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // getInstanceId() here returns a task made with Tasks.forResult, already finished, so
        // getResult() can be read at once.
        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();

        // Both the countries and the token's log line are awaited, since either can arrive after
        // setup() returns.
        waitUntil(() -> prefs().getCountries() != null && logHas(": " + token));
        assertEquals(8, prefs().getCountries().size());
        assertTrue(logHas("FCM token for device " + deviceId() + ": " + token));

        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Checked last and awaited: the bar reaches at least 99 even after the next screen was
        // started.
        waitUntil(() -> ((ProgressBar) splash.findViewById(R.id.progressBarSplash)).getProgress() >= 99);
    }

    @Test
    public void storedUserOpensHomeOnItsFirstTab() {
        UserProfile user = new UserProfile();
        user.id = "5f1a00000000000000000001";
        user.dialCode = "966";
        user.mobile = "501234567";
        AppPreferences.getInstance(app()).saveUser(user);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Masking with the flag checks that CLEAR_TASK is set while allowing other flags alongside
        // it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
