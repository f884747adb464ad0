/*
 * Drives Home's profile tab. One test registers a fresh user and edits name, email and dial code
 * through the country picker, then checks the save on the server and in stored preferences.
 * Another feeds the countries callback a reply without data. Another checks that invalid fields
 * block saving. The last picks a gallery picture, passes it through the cropper and checks that
 * the uploaded image becomes the stored user's. openProfile and pickFromGallery are the shared
 * steps, and every activity result is delivered to Home by hand.
 */
package app.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.taltadex.htf.R;
import com.taltadex.htf.activities.HomeActivity;
import com.taltadex.htf.activities.HomeTestBase;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.chat.model.UserProfile;
import app.prefs.AppPreferences;

/** The profile tab of Home with a signed-in user. */
public class ProfileFragmentTest extends HomeTestBase {

    private static HomeActivity openProfile() {
        // Passing callActivity 4 is how these tests reach the profile, at fragments index 3.
        return Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("callActivity", 4)).setup().get();
    }

    private static void type(View root, int id, String value) {
        ((EditText) root.findViewById(id)).setText(value);
    }

    /** The camera icon's Gallery choice; returns the pick it starts. */
    private static ShadowActivity.IntentForResult pickFromGallery(HomeActivity home, View root) {
        root.findViewById(R.id.ivCamera).performClick();
        // The camera icon opens a support AlertDialog whose item at index 1 must read Gallery;
        // clicking that item makes the choice.
        ListView choices = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(home.getString(R.string.gallery), choices.getAdapter().getItem(1));
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        // Also taking the intent off the plain started queue keeps later getNextStartedActivity
        // calls, like the null check after a cancel, from seeing the pick.
        assertEquals(pick.intent, shadowOf(home).getNextStartedActivity());
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        return pick;
    }

    @Test
    public void editedProfileIsSavedOnTheServerAndKeptAsTheStoredUser() throws Exception {
        String mobile = newMobile();
        // A fresh mobile number registers a new user with dial code 971, so the edits leave the
        // seeded user untouched.
        post("user/register", null, "name", "Lina Saleh", "email", mobile + "@example.com", "dial_code", "971", "mobile", mobile, "password", "Lina@1234");
        signIn("971", mobile, "Lina@1234");
        // Kept to check afterwards that the update keeps id and currency unchanged.
        UserProfile before = prefs().getUser();
        HomeActivity home = openProfile();
        View root = home.adapter.fragments.get(3).getView();
        assertEquals("Lina Saleh", text(root, R.id.etName));
        // the user's own dial code, not the first cached country's
        assertEquals("+971", text(root, R.id.tvDialCode));
        // Fields stay read-only until Edit is pressed, and the same button then reads Save.
        assertFalse(root.findViewById(R.id.etName).isEnabled());

        root.findViewById(R.id.btnEdit).performClick();
        assertTrue(root.findViewById(R.id.etName).isEnabled());
        assertEquals(home.getString(R.string.save), text(root, R.id.btnEdit));
        // The name is typed with surrounding spaces and must be stored trimmed.
        type(root, R.id.etName, "  Lina Saleh Ali ");
        type(root, R.id.etEmail, "lina.ali@example.com");
        // the dial code comes from the country picker, searched by the English name that it shows
        root.findViewById(R.id.llDialCode).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        RecyclerView countries = picker.findViewById(R.id.rvDialog);
        ((EditText) picker.findViewById(R.id.etSearch)).setText("Bahr");
        // The search filters on the main looper, so it is idled first. The list is then measured
        // and laid out so holders exist, and "Bahr" must leave exactly one country.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        countries.measure(0, 0);
        countries.layout(0, 0, 1000, 1000);
        assertEquals(1, countries.getAdapter().getItemCount());
        countries.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Picking a country closes the dialog and puts its code into the dial-code field.
        assertFalse(picker.isShowing());
        assertEquals("+973", text(root, R.id.tvDialCode));

        // The second press saves, and the success toast marks the end of the request.
        root.findViewById(R.id.btnEdit).performClick();
        waitUntil(() -> "Profile updated successfully.".equals(ShadowToast.getTextOfLatestToast()));
        UserProfile stored = AppPreferences.getInstance(home).getUser();
        assertEquals("Lina Saleh Ali", stored.name);
        assertEquals("lina.ali@example.com", stored.email);
        // The stored dial code has no plus sign, unlike the field's text.
        assertEquals("973", stored.dialCode);
        assertEquals(before.id, stored.id);
        assertEquals(before.currency, stored.currency);
        // Log lines carry method, path and status, so this matches a successful profile update.
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("POST /api/v1/user/update/profile -> 200")));
        // back in view mode
        assertFalse(root.findViewById(R.id.etName).isEnabled());
        assertEquals(home.getString(R.string.edit), text(root, R.id.btnEdit));
    }

    @Test
    public void aCountriesReplyWithoutDataKeepsTheList() throws Exception {
        signIn("966", "501234567", "Demo@1234");
        ProfileFragment profile = (ProfileFragment) openProfile().adapter.fragments.get(3);
        int countries = ProfileFragment.getCountries(profile).size();
        // The callback is called directly with a reply that holds only a message. The cached
        // country list must keep its earlier size instead of being emptied.
        new ProfileCountriesCallback(profile).onResult("{\"message\":\"Try again later\"}");
        assertEquals(countries, ProfileFragment.getCountries(profile).size());
    }

    @Test
    public void saveShowsTheMessageOfEachBadFieldAndSendsNothing() throws Exception {
        signIn("966", "501234567", "Demo@1234");
        HomeActivity home = openProfile();
        View root = home.adapter.fragments.get(3).getView();
        root.findViewById(R.id.btnEdit).performClick();
        // A blank name, a mobile with letters and an email without a full domain must each fail
        // their own check.
        type(root, R.id.etName, "   ");
        type(root, R.id.etMobile, "12ab");
        type(root, R.id.etEmail, "ahmed@example");
        int logged = server.log().size();

        root.findViewById(R.id.btnEdit).performClick();
        // Idled so that any request the save might send would already be in the log.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, root.findViewById(R.id.tvNameError).getVisibility());
        assertEquals(home.getString(R.string.fullNameError), text(root, R.id.tvNameError));
        assertEquals(home.getString(R.string.mobile_invalid), text(root, R.id.tvMobileError));
        assertEquals(home.getString(R.string.email_invalid), text(root, R.id.tvEmailError));
        assertEquals(View.VISIBLE, root.findViewById(R.id.tvEmailError).getVisibility());
        // still editing, and no request went out
        assertTrue(root.findViewById(R.id.etName).isEnabled());
        assertFalse(server.log().subList(logged, server.log().size()).stream().anyMatch(l -> l.contains("update/profile")));
    }

    @Test
    @Config(shadows = FileImageDecoderShadow.class)
    public void pickedPhotoIsCroppedUploadedAndKeptAsTheUsersImage() throws Exception {
        signInNewUser();
        UserProfile before = prefs().getUser();
        // Granted on the application before Home opens, so the fragment has both permissions from
        // the start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = openProfile();
        View root = home.adapter.fragments.get(3).getView();
        ShadowActivity shadowHome = shadowOf(home);

        // a cancelled gallery opens nothing (no payment result screen either)
        shadowHome.receiveResult(pickFromGallery(home, root).intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowHome.getNextStartedActivity());
        // The second pick is the one answered with a picture.
        ShadowActivity.IntentForResult pick = pickFromGallery(home, root);

        // the gallery answers with a 300x200 picture
        File picture = new File(home.getCacheDir(), "picked.png");
        // A bundled PNG is decoded, scaled to 300x200 and written to the cache dir, so the result
        // carries a readable file Uri.
        try (InputStream in = getClass().getResourceAsStream("/stub/server/images/banner.png"); OutputStream out = new FileOutputStream(picture)) {
            android.graphics.Bitmap.createScaledBitmap(android.graphics.BitmapFactory.decodeStream(in), 300, 200, false)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowHome.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Home must answer the pick by starting the cropper for result. Whatever result the
        // cropper holds after setup is passed back to Home.
        ShadowActivity.IntentForResult crop = shadowHome.getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        shadowHome.receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        // The upload has finished once the stored user's image is non-empty, and it must differ
        // from the new user's earlier image.
        waitUntil(() -> !AppPreferences.getInstance(home).getUser().image.isEmpty());
        String image = AppPreferences.getInstance(home).getUser().image;
        assertNotEquals(before.image, image);
        assertEquals(home.getString(R.string.profile_image_updated_successfully), ShadowToast.getTextOfLatestToast());
        // The server logs which image it stored for this user id, and that must match the stored
        // value.
        assertTrue(server.log().stream().anyMatch(l -> l.contains("Profile image stored for " + before.id + ": " + image)));
        assertTrue(((android.widget.ImageView) root.findViewById(R.id.ivUser)).getDrawable() != null);
    }
}
