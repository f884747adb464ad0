package app.ui.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import app.resources.StringIds;

public class ErrorDialogFragment extends a.b.g.a.f_2 {

    public String   message;

    /**
     * Create the dialog showing the given error message
     * @param message error message
     * */
    public static ErrorDialogFragment newInstance( String message )
    {
        // The message is stored in the arguments bundle under "message" and read back in b(), so
        // it survives re-creation of the fragment.
        Bundle args = new Bundle();
        args.putString("message", message);

        ErrorDialogFragment fragment = new ErrorDialogFragment();
        fragment.h(args);

        return fragment;
    }

    @Override
    public android.app.Dialog i(Bundle savedInstanceState) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder( f() );

        // The dialog is not cancelable, so the OK button is the only way out. That button cancels
        // and finishes through CancelClickListener.
        alertBuilder.setTitle(q().getString(StringIds.paytabs_error)).setMessage(message)
                .setCancelable( false )
                .setNegativeButton(q().getString(StringIds.paytabs_ok), new CancelClickListener( this ) );

        return alertBuilder.create();
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        if (i != null) {
            message = i.getString("message");
        }
    }

    @Override
    public void B()
    {
        I = true;

        if ( da != null )
        {
            ea = false;
            da.show();
        }

        //fully dim the screen behind the dialog
        Window window = da.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.dimAmount = 1.0f;
        window.setAttributes(wlp);
    }

}
