/*
 * Base activity that lays content out behind a transparent status bar and applies the language
 * saved in preferences to the app resources on creation. It also hides the soft keyboard when a
 * touch lands outside the focused text field, and plays a slide animation on back. Subclasses get
 * all of this by extending it instead of AppCompatActivity.
 */
package app.callbacks;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import app.prefs.AppPreferences;
import app.prefs.LanguageManager;

import com.taltadex.htf.R;

import java.util.Locale;

import app.prefs.UiHelper;

public class LocalizedActivity extends android.support.v7.app.AppCompatActivity {
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A null event fails the Kotlin-style parameter check, which throws before any dispatch.
        if (ev == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(ev, "ev");
            throw null;
        }

        View v = this.getCurrentFocus();
        if (v != null) {
            // Only up and move events are examined, and only while an EditText holds focus.
            if ((ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) && v instanceof EditText ) {
                EditText editText = (EditText)v;
                String name = editText.getClass().getName();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(name, "v.javaClass.name");
                // EditText subclasses whose class name starts with android.webkit. are left alone.
                if (!kotlin.text.StringsKt.startsWith(name, "android.webkit.", false)) {
                    int[] screenCoords = new int[2];
                    v.getLocationOnScreen(screenCoords);
                    // Converts the raw screen touch into the field's parent coordinates. With the
                    // field's left at 20 in its parent and at 100 on screen, a raw x of 150 gives
                    // 150 + 20 - 100 = 70, which is then tested against left and right.
                    float x = ev.getRawX() + (float)editText.getLeft() - (float)screenCoords[0];
                    float y = ev.getRawY() + (float)editText.getTop() - (float)screenCoords[1];


                    // A touch outside the field's bounds hides the keyboard; the event is still
                    // dispatched below in every case.
                    if (x < (float)editText.getLeft() || x > (float)editText.getRight() || y < (float)editText.getTop() || y > (float)editText.getBottom()) {
                        UiHelper uiHelper = UiHelper.instance;
                        uiHelper.hideKeyboard(this);
                    }
                }
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(window, "window");
        View decorView = window.getDecorView();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(decorView, "window.decorView");
        // Lets content draw under the status bar while keeping the layout insets stable.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        // setStatusBarColor exists only from API 21, so older devices keep their default colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window statusWindow = this.getWindow();


            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(statusWindow, "window");
            statusWindow.setStatusBarColor(Color.TRANSPARENT);
        }

        // Runs after super.onCreate, so the locale is already set when this method returns to a
        // subclass.
        this.applyLocale();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is set after super.onBackPressed has handled the back press.
        overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_left);
    }

    public final void applyLocale() {
        int matched;

        Resources res = this.getResources();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(res, "res");
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration config = res.getConfiguration();

        String language = AppPreferences.getInstance(this).getString("language");
        // The device's ANDROID_ID goes to LanguageManager before the language check, so it is set
        // even when no language is saved.
        String androidId =  Settings.Secure.getString(this.getContentResolver(), "android_id");

        LanguageManager.setDeviceId(androidId);
        if (language != null) {
            // A compiled string switch: 3241 is "en".hashCode() (101 * 31 + 110) and 3121 is
            // "ar".hashCode() (97 * 31 + 114), with equals guarding against collisions. Arabic
            // also marks the layout right-to-left.
            switch (language.hashCode()) {
                case 3241:
                    if (language.equals("en")) {
                        config.setLocale(new Locale("en"));
                        LanguageManager.setLanguage("en");

                        LanguageManager.setLeftToRight(true);
                        matched = 1;
                        break;
                    } else {
                        matched = 0;
                        break;
                    }
                case 3121:
                    if (language.equals("ar")) {


                        config.setLocale(new Locale("ar"));
                        LanguageManager.setLanguage("ar");
                        LanguageManager.setLeftToRight(false);
                        matched = 1;
                        break;
                    } else {
                        matched = 0;
                        break;
                    }

                default:
                    matched = 0;
            }



            // Any other saved value, such as "fr", falls back to English, left-to-right.
            if (matched == 0) {
                config.setLocale(new Locale("en"));
                LanguageManager.setLanguage("en");
                LanguageManager.setLeftToRight(true);
            }

            // Only reached when a language is saved; with none, the configuration is left as it
            // was.
            res.updateConfiguration(config, dm);
        }
    }
}
