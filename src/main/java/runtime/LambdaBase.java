package runtime;

import kotlin.jvm.internal.Lambda;

/**
 * Base of the Java-written lambdas: the Kotlin runtime's Lambda with its arity.
 */
public abstract class LambdaBase<R> extends Lambda<R> {
    public LambdaBase(int arity) {
        super(arity);
    }
}
