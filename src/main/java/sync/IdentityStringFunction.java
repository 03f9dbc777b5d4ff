/*
 * One-argument function that returns its input cast to String; it serves as the fallback
 * serializer when hashing is unavailable.
 */
package sync;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class IdentityStringFunction extends Lambda implements Function1 {
    public static final IdentityStringFunction INSTANCE = new IdentityStringFunction(1);

    public IdentityStringFunction(int arity) {
        super(arity);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        return (String) obj;
    }
}
