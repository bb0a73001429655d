/*
 * Shared singleton Kotlin lambda for three String arguments that returns Unit without any side
 * effect.
 */
package app.bluetooth.ui;

/**
 * Three-argument callback that ignores its arguments.
 */
public final class NoOpCallback extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function3<String, String, String, kotlin.Unit> {

    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public final kotlin.Unit invoke(String p1, String p2, String p3) {
        return kotlin.Unit.INSTANCE;
    }

    public NoOpCallback() {
        // super(3) declares the lambda's arity, matching Function3.
        super(3);
    }
}
