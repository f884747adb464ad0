/*
 * Click handler for the home screen's menu dialog. Every click first dismisses the dialog, and
 * then the id of the clicked view picks the action. Most rows open another screen through a static
 * start method, passing the activity that HomeActivity.getCurrActivity returns. The profile row
 * switches the home tab instead, and the share row opens a system chooser. The logout row reads
 * its own label from the dialog view to choose between logging out and just opening login.
 */
package app.callbacks;

import kotlin.jvm.internal.Intrinsics;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.ids.ViewIds;
import app.prefs.AppPreferences;
import app.prefs.AppSession;

import com.taltadex.htf.R;
import com.taltadex.htf.activities.CMSActivity;
import com.taltadex.htf.activities.ChangePasswordActivity;
import com.taltadex.htf.activities.ChatListingActivity;
import com.taltadex.htf.activities.ContactUsActivity;
import com.taltadex.htf.activities.HomeActivity;
import com.taltadex.htf.activities.LoginActivity;
import com.taltadex.htf.activities.NotificationActivity;

public final class HomeMenuClickListener implements View.OnClickListener {
    /**
     * Host activity, used for tab selection, strings, startActivity and as the argument to
     * getCurrActivity.
     */
    public final HomeActivity activity;
    public final AlertDialog dialog;
    /**
     * Inflated content of the menu dialog, searched for the logout label.
     */
    public final View dialogView;

    public HomeMenuClickListener(HomeActivity homeActivity, AlertDialog alertDialog, View dialogView) {
        this.activity = homeActivity;
        this.dialog = alertDialog;
        this.dialogView = dialogView;
    }

    @Override
    public final void onClick(View view) {
        // Runs before the switch, so the dialog closes whatever was tapped, including ids that
        // match no case.
        this.dialog.dismiss();
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        switch (view.getId()) {
            case R.id.ivMenuClose:
                this.dialog.dismiss();
                break;
            case R.id.llUserProfile:
                // Switches the home screen to tab index 4 rather than starting a new activity.
                this.activity.selectTab(4);
                break;
            case R.id.rlPrivacyPolicy:
                // The integer argument differs per row: privacy policy passes 3, terms and
                // conditions passes 2 and about us passes 1.
                CMSActivity.start(HomeActivity.getCurrActivity(this.activity), 3);
                break;
            case R.id.rlTermsConditions:
                CMSActivity.start(HomeActivity.getCurrActivity(this.activity), 2);
                break;
            case R.id.rlShareApp:
                try {
                    // Builds a plain-text SEND intent whose subject is the app name and whose text
                    // is the Play Store details link ending in getPackageName(), wrapped in a
                    // chooser titled with the share string. A failure to start it is only printed,
                    // so the tap then shows nothing.
                    this.activity.startActivity(
                            Intent.createChooser(
                                    new Intent("android.intent.action.SEND")
                                            .setType("text/plain")
                                            .putExtra("android.intent.extra.SUBJECT", this.activity.getString(R.string.app_name))
                                            .putExtra("android.intent.extra.TEXT", "http://play.google.com/store/apps/details?id=" + this.activity.getPackageName())
                                            .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK),
                                    this.activity.getString(R.string.share))
                    );
                } catch (Exception exception) {
                    exception.printStackTrace();
                }


                break;
            case R.id.rlNotifications:
                NotificationActivity.start(HomeActivity.getCurrActivity(this.activity));
                break;
            case R.id.rlChat:
                ChatListingActivity.start(HomeActivity.getCurrActivity(this.activity));
                break;
            case R.id.rlContactUs:
                ContactUsActivity.start(HomeActivity.getCurrActivity(this.activity));
                break;
            case R.id.rlChangePass:
                ChangePasswordActivity.start(HomeActivity.getCurrActivity(this.activity));
                break;
            case R.id.rlAboutUs:
                CMSActivity.start(HomeActivity.getCurrActivity(this.activity), 1);
                break;
            case R.id.rlLogout:
                View dialogView = this.dialogView;
                Intrinsics.checkExpressionValueIsNotNull(dialogView, "dialogView");
                TextView logoutText = (TextView) dialogView.findViewById(ViewIds.tvLogout);
                Intrinsics.checkExpressionValueIsNotNull(logoutText, "dialogView.tvLogout");
                // Compares the label shown in the dialog with the logout string. On a match, the
                // AppSession access token is emptied and clearExcept is called for user_json,
                // auth_token and country_json in turn. Then the portfolio is cleared, login is
                // started and the home activity finishes. Otherwise login opens while home stays
                // on the back stack.
                if (Intrinsics.areEqual(logoutText.getText(), activity.getString(R.string.logout))) {
                    AppSession.instance.setAccessToken("");
                    AppPreferences prefs = AppPreferences.getInstance(HomeActivity.getCurrActivity(this.activity));
                    prefs.clearExcept("user_json");
                    prefs.clearExcept("auth_token");
                    AppPreferences.getInstance(HomeActivity.getCurrActivity(this.activity)).clearExcept("country_json");
                    AppPreferences.getInstance(HomeActivity.getCurrActivity(this.activity)).clearPortfolio();
                    LoginActivity.start(HomeActivity.getCurrActivity(this.activity));
                    activity.finish();
                } else
                    LoginActivity.start(HomeActivity.getCurrActivity(this.activity));
            // The logout case has no break and falls through to here, where nothing more happens.
            default:
        }
    }
}
