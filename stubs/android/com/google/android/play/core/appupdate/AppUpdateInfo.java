/*
 * Stand-in for Google Play Core in-app updates (com.google.android.play:core), which cannot be had here.
 * Only the members the app calls exist. The stand-in always answers "no update available".
 */
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    /** Play Core's UpdateAvailability.UPDATE_NOT_AVAILABLE. */
    public static final int UPDATE_NOT_AVAILABLE = 1;

    private final int availability;

    public AppUpdateInfo(int availability) {
        this.availability = availability;
    }

    public int updateAvailability() {
        return availability;
    }

    /**
     * Always false; Play Core says true when such an update is available.
     */
    public boolean isUpdateTypeAllowed(int updateType) {
        return false;
    }
}
