/*
 * Stores the running Application in a static field when the system creates it. getInstance returns
 * that object from then on, and null before onCreate has run.
 */
package com.taltadex.htf.utils;

import android.app.Application;

/**
 * The application object. It is kept in a static field in onCreate, before any activity runs,
 * because AppSession and LanguageManager read it while their classes load.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
