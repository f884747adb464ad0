/*
 * Stand-in for Google Play Core in-app updates (com.google.android.play:core), which cannot be had here.
 * Only the members the app calls exist. The stand-in always answers "no update available".
 */
package com.google.android.play.core.appupdate;

import android.content.Context;

public class AppUpdateManagerFactory {
    /**
     * Context is ignored, unlike in Play Core.
     */
    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager();
    }
}
