/*
 * Closes the ForgotPasswordActivity's country dialog when clicked. If the activity holds no dialog
 * at that moment, the click throws a NullPointerException instead.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.view.View;

import com.taltadex.htf.activities.ForgotPasswordActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final ForgotPasswordActivity activity;

    public DismissDialogClickListener(ForgotPasswordActivity forgotPasswordActivity) {
        this.activity = forgotPasswordActivity;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog dlg = ForgotPasswordActivity.getCountryDialog(this.activity);
        if (dlg != null) {
            dlg.dismiss();
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
