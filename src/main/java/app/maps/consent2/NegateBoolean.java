/*
 * Returns the logical negation of a Boolean; MapsConsentSync filters the visits flag with it so
 * that only false values pass.
 */
package app.maps.consent2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NegateBoolean extends Lambda implements Function1 {
    public static final NegateBoolean INSTANCE = new NegateBoolean(1);

    public NegateBoolean(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        // A null input fails on unboxing with NullPointerException.
        return Boolean.valueOf(!((Boolean) obj).booleanValue());
    }
}
