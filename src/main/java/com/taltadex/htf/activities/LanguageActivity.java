/*
 * Shows an English/Arabic choice as two radio buttons and applies the row the user taps. The
 * checked button comes from AppSession.isEnglish(). A tap stores the language code in the session
 * and in preferences, sets the layout direction flag, opens HomeActivity and closes this screen.
 * Views are fetched through findCachedView, which looks each id up once and keeps it in viewCache.
 */
package com.taltadex.htf.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.AppUtils;
import app.ids.ViewIds;
import app.callbacks.LocalizedActivity;
import app.prefs.AppPreferences;
import app.prefs.AppSession;

import com.taltadex.htf.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class LanguageActivity extends LocalizedActivity implements View.OnClickListener {
    /**
     * Maps a view id to its View. It is created on the first findCachedView call and holds only
     * views this activity has asked for.
     */
    public HashMap viewCache;


    public Activity activity = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);

        AppUtils.setText((TextView) findCachedView(ViewIds.tvTitle), "tvTitle", this, R.string.language);

        // Any language other than English shows Arabic as checked. Both buttons are set explicitly
        // so exactly one is checked.
        if (AppSession.isEnglish())
        {
            ((RadioButton) findCachedView(ViewIds.rbEnglish)).setChecked(true);
            ((RadioButton) findCachedView(ViewIds.rbArabic)).setChecked(false);
        } else {
            ((RadioButton) findCachedView(ViewIds.rbArabic)).setChecked(true);
            ((RadioButton) findCachedView(ViewIds.rbEnglish)).setChecked(false);
        }

        ((ImageView) findCachedView(ViewIds.ivBack)).setOnClickListener(this);
        ((RelativeLayout) findCachedView(ViewIds.rlEnglish)).setOnClickListener(this);
        ((RelativeLayout) findCachedView(ViewIds.rlArabic)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Back only closes the screen and leaves the stored language as it was.
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlEnglish:

                ((RadioButton) findCachedView(ViewIds.rbEnglish)).setChecked(true);
                ((RadioButton) findCachedView(ViewIds.rbEnglish)).setHighlightColor(Color.parseColor("#9B23EA"));
                ((RadioButton) findCachedView(ViewIds.rbArabic)).setChecked(false);
                ((RadioButton) findCachedView(ViewIds.rbArabic)).setHighlightColor(Color.parseColor("#999999"));


                // Tapping a row always updates the session and preferences and restarts home, even
                // when that language was already selected.
                AppSession.setLanguage("en");
                AppPreferences.getInstance(activity).saveString("language", "en");
                AppSession.setLeftToRight(true);
                HomeActivity.start(activity, 1);
                finish();
                break;
            case R.id.rlArabic:
                ((RadioButton) findCachedView(ViewIds.rbEnglish)).setChecked(false);
                ((RadioButton) findCachedView(ViewIds.rbEnglish)).setHighlightColor(Color.parseColor("#999999"));
                ((RadioButton) findCachedView(ViewIds.rbArabic)).setChecked(true);
                ((RadioButton) findCachedView(ViewIds.rbArabic)).setHighlightColor(Color.parseColor("#9B23EA"));

                // Mirrors the English branch with "ar" and right-to-left layout.
                AppSession.setLanguage("ar");
                AppPreferences.getInstance(activity).saveString("language", "ar");
                AppSession.setLeftToRight(false);
                HomeActivity.start(activity, 1);
                finish();

                break;
        }

    }

    /**
     * A null activity makes Intrinsics throw before startActivity is reached. The intent carries
     * no flags, so this screen opens on top of the caller.
     */
    public static final void start(Activity currActivity) {
        if (currActivity == null) {
            Intrinsics.checkParameterIsNotNull(currActivity, "currActivity");
        }
        currActivity.startActivity(new Intent(currActivity, LanguageActivity.class));

    }

    /**
     * Returns the view cached for viewId, or finds it and caches it on the first request. If
     * findViewById returns null, that null is stored, and because get then yields null again, the
     * next call repeats the lookup.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }

        return view;
    }
}
