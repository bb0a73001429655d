package runtime;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Base of the Java-written bound function references: the Kotlin runtime's FunctionReferenceImpl
 * (no flags). The bound object is the inherited protected field {@code receiver}.
 */
public abstract class FunctionReference extends FunctionReferenceImpl {
    public FunctionReference(int arity, Object receiver, Class owner, String name, String signature) {
        super(arity, receiver, owner, name, signature, 0);
    }
}
