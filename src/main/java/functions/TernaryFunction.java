package functions;

import kotlin.jvm.functions.Function3;

/**
 * A function of three arguments: the Kotlin runtime's Function3.
 */
public interface TernaryFunction<P1, P2, P3, R> extends Function3<P1, P2, P3, R> {
}
