/*
 * Dismisses the register activity's country dialog when the attached view is clicked.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.view.View;

import com.taltadex.htf.activities.RegisterActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterDismissClickListener implements View.OnClickListener {
    public final RegisterActivity activity;

    @Override
    public final void onClick(View view) {
        AlertDialog countryDialog = RegisterActivity.getCountryDialog(this.activity);
        // When no country dialog is held, throwNpe throws NullPointerException, so the dialog must
        // exist before a click arrives.
        if (countryDialog != null) {
            countryDialog.dismiss();
        } else {
            Intrinsics.throwNpe();
        }
    }

    public RegisterDismissClickListener(RegisterActivity activity) {
        this.activity = activity;
    }
}
