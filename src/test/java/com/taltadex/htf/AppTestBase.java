/*
 * Gives every test class one shared server for the whole run. Before each test it sets the device
 * id and registers Picasso's content provider. waitUntil serves the asynchronous callbacks the app
 * posts to the main looper, and subclasses use the static server field for its URL, log and
 * switches.
 */
package com.taltadex.htf;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import app.prefs.AppSession;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.server.StubServer;

/** Runs the app under Robolectric against the stand-in server, which the htf.server setting points every host at. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static and started once per JVM, so switches such as payment approval persist between tests
     * unless a test resets them.
     */
    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        // Later test classes reuse the running server, and htf.server is set only alongside its
        // start, so it always names that server.
        if (server == null) {
            server = StubServer.start();
            System.setProperty("htf.server", server.url());
        }
    }

    /**
     * A real device always has an android_id (the app sends it as device_unique_id); Robolectric's has none. AppSession reads
     * it once, when it loads, so a session loaded before is given it too.
     */
    @Before
    public void deviceHasAnId() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "8af3c2d1e4b5a697");
        // Filled only while still null: AppSession may already have loaded and read the missing id
        // before this setting existed.
        if (AppSession.deviceId == null) {
            AppSession.deviceId = Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }

    /** Robolectric installs no content provider of the manifest; Picasso.get() needs its own to have started. */
    @Before
    public void picassoHasItsProvider() {
        // The authority string must match the provider's manifest authority, or Picasso.get()
        // won't find its context.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.taltadex.htf.com.squareup.picasso");
    }

    /** Lets the main looper run (Retrofit posts its callbacks there) until the condition holds, for 15 s at most. */
    protected static void waitUntil(BooleanSupplier condition) {
        // Idles the main looper and sleeps 20 ms per round until the condition holds or 15 s pass.
        // After the loop it idles once more and asserts, failing with "timed out waiting".
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored, so each later sleep throws at once and the loop
                // keeps polling without pause until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting", condition.getAsBoolean());
    }
}
