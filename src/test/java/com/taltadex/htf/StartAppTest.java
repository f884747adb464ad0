/*
 * Launches the app as a launcher would: it resolves the manifest's launcher intent, builds that
 * activity through its full lifecycle, waits until it starts its next screen, and prints which
 * screen that is. Only the launcher intent's presence is asserted.
 */
package com.taltadex.htf;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The start command (README): launches the manifest's launcher activity and follows it to the first screen that it opens. */
public class StartAppTest extends AppTestBase {

    @Test
    public void startsTheAppAtItsFirstScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names a launcher activity", launch);
        // The class is loaded from the intent's component, so the test follows whatever the
        // manifest declares. asSubclass throws at once if that class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // The first screen starts some time after setup returns. Peek is used so the intent stays
        // queued for the get on the next line.
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent first = shadowOf(splash).getNextStartedActivity();
        System.out.println("Started " + launcher.getSimpleName() + " against the stand-in server at " + server.url()
                + "; first screen: " + first.getComponent().getShortClassName());
    }
}
