/*
 * Follows a language choice through the app. It is written to the stored "language" preference and
 * to AppSession. Screens built later show it, and server replies come back in it, as the Arabic
 * wrong-password toast shows. Each EN/AR toggle restarts its own screen with a cleared task.
 */
package com.taltadex.htf.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;

import app.prefs.AppSession;

import com.taltadex.htf.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Change language: the language screen and the EN/AR toggles store the choice; screens then show it and requests carry it. */
public class LanguageTest extends AccountTestBase {

    @Test
    public void arabicChosenOnTheLanguageScreenIsStoredShownAndSentToTheServer() {
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        // English is checked on first start, when no language has been stored.
        assertTrue(((RadioButton) language.findViewById(R.id.rbEnglish)).isChecked());

        click(language, R.id.rlArabic);
        assertEquals(HomeActivity.class.getName(), nextStarted(language).getComponent().getClassName());
        assertTrue(language.isFinishing());
        assertEquals("ar", prefs().getString("language"));
        assertEquals("ar", AppSession.getLanguage());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("تسجيل الدخول", text(login, R.id.btnSignIn).getText().toString());
        // Waits for the country fetch that ends with 966 selected, so the wrong-password request
        // reaches the server.
        waitUntil(() -> prefs().getCountries() != null);
        type(login, R.id.etMobile, "501234567");
        type(login, R.id.etPassword, "Wrong@1234");
        click(login, R.id.btnSignIn);
        // The server's message arrives in Arabic, so the chosen language travelled with the
        // request.
        waitForToast("رقم الجوال أو كلمة المرور غير صحيحة.");
    }

    @Test
    public void loginToggleSwitchesToArabicOnceAndRebuildsTheScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tvAR);
        Intent restart = nextStarted(login);
        assertEquals(LoginActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertEquals("ar", prefs().getString("language"));
        assertFalse(AppSession.isEnglishSelected());

        // A second tap on the language already active starts no activity.
        click(login, R.id.tvAR);
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void registerToggleSwitchesBackToEnglish() {
        // Arabic is set in both the session and the store before the screen is built, so it starts
        // in Arabic, as the next assertion on R.string.login shows.
        AppSession.setLanguage("ar");
        prefs().saveString("language", "ar");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        assertEquals(register.getString(R.string.login), "تسجيل الدخول");

        click(register, R.id.tvEng);
        assertEquals(RegisterActivity.class.getName(), nextStarted(register).getComponent().getClassName());
        assertEquals("en", prefs().getString("language"));
        assertTrue(AppSession.isEnglish);
    }
}
