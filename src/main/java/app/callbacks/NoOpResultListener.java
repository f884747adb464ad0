package app.callbacks;

/**
 * Shared stateless instance. A result that is not c.d.a.b.a.a.b_2 throws on the cast.
 */
public final class NoOpResultListener implements c.d.a.b.a.b.c_2 {
    public static final NoOpResultListener INSTANCE;

    public void a(Object state) {
            c.d.a.b.a.b.b_2 installState = (c.d.a.b.a.b.b_2) state;
    }

    static {
        NoOpResultListener instance = new NoOpResultListener();
        INSTANCE = instance;
    }
}
