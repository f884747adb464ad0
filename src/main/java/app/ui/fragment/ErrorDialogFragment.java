package app.ui.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import app.resources.StringIds;
import android.support.v4.app.DialogFragment;

public class ErrorDialogFragment extends DialogFragment {

    public String   message;

    /**
     * Create the dialog showing the given error message
     * @param message error message
     * */
    public static ErrorDialogFragment newInstance( String message )
    {
        // The message is stored in the arguments bundle under "message" and read back in onCreate(), so
        // it survives re-creation of the fragment.
        Bundle args = new Bundle();
        args.putString("message", message);

        ErrorDialogFragment fragment = new ErrorDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public android.app.Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder( getActivity() );

        // The dialog is not cancelable, so the OK button is the only way out. That button cancels
        // and finishes through CancelClickListener.
        alertBuilder.setTitle(getResources().getString(StringIds.paytabs_error)).setMessage(message)
                .setCancelable( false )
                .setNegativeButton(getResources().getString(StringIds.paytabs_ok), new CancelClickListener( this ) );

        return alertBuilder.create();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            message = getArguments().getString("message");
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();

        if ( getDialog() != null )
        {
            getDialog().show();
        }

        //fully dim the screen behind the dialog
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.dimAmount = 1.0f;
        window.setAttributes(layoutParams);
    }

}
