package app.callbacks;

/**
 * Shared stateless instance. A result that is not c.d.a.b.a.a.b_2 throws on the cast.
 */
public final class NoOpResultListener implements com.google.android.play.core.install.InstallStateUpdatedListener {
    public static final NoOpResultListener INSTANCE;

    public void onStateUpdate(com.google.android.play.core.install.InstallState state) {
            com.google.android.play.core.install.InstallState installState = (com.google.android.play.core.install.InstallState) state;
    }

    static {
        NoOpResultListener instance = new NoOpResultListener();
        INSTANCE = instance;
    }
}
