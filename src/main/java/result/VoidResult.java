package result;

import kotlin.Unit;

/**
 * The value a Java-written function returns for "no result": Kotlin's Unit.
 */
public final class VoidResult {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private VoidResult() {
    }
}
