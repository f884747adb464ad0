package app.core.base.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import app.prefs.PermissionHelper;
import java.util.ArrayList;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import retrofit2.Response;

/** The reply handling every request shares: success, server error, failure, and the offline gate. */
@RunWith(RobolectricTestRunner.class)
public class ApiCallbackTest {
    private Activity activity;
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void successHandsTheBodyOnAndClosesTheDialog() {
        Dialog dialog = new PermissionHelper().createDialog(activity);
        ApiCallback callback = new ApiCallback(true, dialog, results::add, activity);
        assertTrue(dialog.isShowing());

        callback.onResponse(null, Response.success("{\"message\":\"ok\",\"data\":{}}"));

        assertFalse(dialog.isShowing());
        assertEquals(1, results.size());
        assertEquals("{\"message\":\"ok\",\"data\":{}}", results.get(0));
    }

    @Test
    public void serverErrorShowsItsMessageAndSkipsTheListener() {
        ResponseBody body = ResponseBody.create(MediaType.parse("application/json"), "{\"message\":\"Invalid mobile or password\"}");

        new ApiCallback(false, null, results::add, activity).onResponse(null, Response.error(401, body));

        assertTrue(results.isEmpty());
        assertEquals("Invalid mobile or password", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failureShowsTheErrorMessage() {
        new ApiCallback(false, null, results::add, activity).onFailure(null, new java.io.IOException("Connection refused"));

        assertTrue(results.isEmpty());
        assertEquals("Connection refused", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineCheckRefusesAndSaysSo() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);

        assertFalse(new PermissionHelper().checkConnection(activity, null, 4993));
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(manager.getActiveNetworkInfo());
    }
}
