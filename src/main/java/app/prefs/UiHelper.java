/*
 * Screen-level helpers that the app reaches through the shared instance, plus static permission
 * and date-format helpers. Before a request, callers check the connection, then create a progress
 * dialog for it, and report results through Toasts. Server stamps are parsed with getDateFormat,
 * which also accepts stamps without milliseconds. formatDate then shows them in the device's
 * locale and a zone the caller picks.
 */
package app.prefs;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.taltadex.htf.R;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Camera permission, the online check, the progress dialog, short messages, the keyboard and the
 * server's date formats. Callers share {@link #instance}.
 */
public final class UiHelper {

    /**
     * UiHelper has no instance fields, so the shared instance carries no state between callers.
     */
    public static final UiHelper instance = new UiHelper();

    /** The server's time stamps: ISO-8601 in UTC, e.g. 2020-01-31T09:05:00.000Z. */
    public static final String SERVER_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    /** How dates are shown. */
    public static final String DISPLAY_DATE_PATTERN = "dd MMM yyyy";

    /**
     * True if both permissions are granted or the API level is below 23; otherwise it requests
     * both and returns false.
     */
    @TargetApi(16)
    public static final boolean checkCameraPermissions(Context context) {
        if (context == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        } else {
            boolean granted = true;
            // Below API 23, permissions are granted at install time, so no runtime check is made.
            if (Build.VERSION.SDK_INT >= 23
                    && (android.support.v4.content.ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED
                    || android.support.v4.content.ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED)) {
                String[] permissionsNeeded = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

                // context must be an Activity or this cast fails; 103 identifies this request when
                // its result comes back.
                android.support.v4.app.ActivityCompat.requestPermissions((Activity)context, permissionsNeeded, 103);
                granted = false;
            }
            return granted;
        }
    }

    /**
     * True when a network is connected. Otherwise a "no internet" message is shown and the caller
     * sends nothing. The fragment and request code are accepted for the callers' sake; the notice
     * needs no result.
     */
    public boolean checkConnection(Activity activity, Fragment fragment, int requestCode) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as offline.
        NetworkInfo network = manager != null ? manager.getActiveNetworkInfo() : null;
        if (network != null && network.isConnected()) {
            return true;
        }
        showMessage(activity, activity.getString(R.string.no_internet_connection), false);
        return false;
    }

    /** A plain, non-cancelable loader; the request that is given it shows and closes it. */
    public Dialog createDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window holds only a ProgressBar; with the transparent background set below, no
        // dialog frame shows.
        dialog.setContentView(new ProgressBar(activity));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    /** A Toast; longDuration picks the long one. */
    public void showMessage(Activity activity, String message, boolean longDuration) {
        // A null activity or message shows nothing and raises no error.
        if (activity != null && message != null) {
            Toast.makeText(activity, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        }
    }

    public void showErrorToast(Context context, Activity activity, String message) {
        if (message != null) {
            Toast.makeText(activity != null ? activity : context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view, the decor view's window token is used; it still names the window
        // that owns the keyboard.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Parses the server's time stamps, with or without milliseconds. */
    public static SimpleDateFormat getDateFormat() {
        SimpleDateFormat format = new SimpleDateFormat(SERVER_DATE_PATTERN, Locale.US) {
            @Override
            public Date parse(String text, ParsePosition position) {
                Date date = super.parse(text, position);
                if (date == null && text != null) {
                    // The fallback pattern has no .SSS, so a stamp ending in :00Z with no
                    // milliseconds fails the main pattern and is read here.
                    SimpleDateFormat plain = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
                    // This getTimeZone belongs to the format itself and is UTC once the outer
                    // method sets it. It is not UiHelper's device-zone method.
                    plain.setTimeZone(getTimeZone());
                    // The failed first try left an error index in position. Clearing it stops a
                    // successful fallback from being reported as an error. The parse index was
                    // left at its start, so the fallback reads from the same place.
                    position.setErrorIndex(-1);
                    date = plain.parse(text, position);
                }
                return date;
            }
        };
        // The 'Z' in the pattern is a quoted literal, so without this the stamps would be read in
        // the device zone.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /**
     * Each call builds a new format, so callers never share a SimpleDateFormat instance.
     */
    public SimpleDateFormat getInputFormat() {
        return getDateFormat();
    }

    public SimpleDateFormat getOutputFormat() {
        return new SimpleDateFormat(DISPLAY_DATE_PATTERN, Locale.getDefault());
    }

    /** The zone dates are shown in: the device's. */
    public TimeZone getTimeZone() {
        return TimeZone.getDefault();
    }

    /**
     * A server time stamp in the display format, in the given zone. The stamp is read with the
     * given format if it fits, else as a server stamp; an unreadable one is returned as it is.
     */
    public String formatDate(String date, SimpleDateFormat format, TimeZone timeZone) {
        if (date == null) {
            return null;
        }
        // With a ParsePosition, failure gives null instead of an exception, and a match that
        // covers only the start of the text still counts.
        Date parsed = format.parse(date, new ParsePosition(0));
        if (parsed == null) {
            try {
                // parse(String) runs the overridden parse, so the form without milliseconds is
                // tried as well; it throws ParseException only when both forms fail.
                parsed = getInputFormat().parse(date);
            } catch (ParseException e) {
                return date;
            }
        }
        SimpleDateFormat output = getOutputFormat();
        // The zone is set on each call: a stamp at 23:30 UTC shown in a zone two hours ahead falls
        // on the next day.
        output.setTimeZone(timeZone);
        return output.format(parsed);
    }
}
