package app.callbacks;

/**
 * Shared stateless instance. A result that is not c.d.a.b.a.a.b_2 throws on the cast.
 */
public final class NoOpInstallStateListener implements com.google.android.play.core.install.InstallStateUpdatedListener {
    public static final NoOpInstallStateListener INSTANCE;

    public void onStateUpdate(com.google.android.play.core.install.InstallState state) {
            com.google.android.play.core.install.InstallState installState = (com.google.android.play.core.install.InstallState) state;
    }

    static {
        NoOpInstallStateListener instance = new NoOpInstallStateListener();
        INSTANCE = instance;
    }
}
