/*
 * Click handler that dismisses ProfileFragment's country dialog. The dialog is read through
 * getCountryDialog at each click, so the current one is the one closed.
 */
package app.dashboard;

import android.app.AlertDialog;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

/**
 * Closes the host's alert dialog when clicked.
 */
public final class ProfileDialogDismissListener implements View.OnClickListener {

    /**
     * Fixed at construction and used only for that lookup.
     */
    public final ProfileFragment host;

    public ProfileDialogDismissListener(ProfileFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // The host's dialog must already exist when this is clicked. If it is null the method ends
        // in throw null, a NullPointerException.
        AlertDialog alertDialog = ProfileFragment.getCountryDialog(host);
        if (alertDialog != null) {
            alertDialog.dismiss();
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
