/*
 * Click handler that dismisses whatever AlertDialog LoginFragment holds at click time, read
 * through its static getDialog.
 */
package app.dashboard;

import android.app.AlertDialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class LoginDialogDismissListener implements View.OnClickListener{
    /**
     * Fixed at construction and used only to look the dialog up.
     */
    private final LoginFragment owner;

    public LoginDialogDismissListener(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        // A click with no dialog stored on the fragment ends in a throw instead of a dismiss.
        AlertDialog dialog = LoginFragment.getDialog(owner);
        if (dialog == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        dialog.dismiss();
    }
}
