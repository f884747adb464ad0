/*
 * An install-state listener that does nothing; its single INSTANCE is created once, when the class
 * loads, and can be passed wherever a listener is required.
 */
package app.callbacks;

/**
 * Shared stateless instance; every install state update is ignored.
 */
public final class NoOpInstallStateListener implements com.google.android.play.core.install.InstallStateUpdatedListener {
    public static final NoOpInstallStateListener INSTANCE;

    public void onStateUpdate(com.google.android.play.core.install.InstallState state) {
    }

    static {
        INSTANCE = new NoOpInstallStateListener();
    }
}
