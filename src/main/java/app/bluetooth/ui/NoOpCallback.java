package app.bluetooth.ui;

/**
 * Three-argument callback that ignores its arguments.
 */
public final class NoOpCallback extends f7.h_2 implements e7.q<String, String, String, w6.g_2> {

    /**
     * One shared instance is enough because the callback keeps no state.
     */
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public final void c(Object p1, String p2, String p3) {
    }

    public NoOpCallback() {
        // The 3 passed up matches the three arguments.
        super(3);
    }
}
