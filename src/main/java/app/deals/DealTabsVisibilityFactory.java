/*
 * A Kotlin constructor reference to DealTabsVisibility(boolean, boolean), used to combine two
 * boolean values into one visibility value.
 */
package app.deals;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function2;

public final class DealTabsVisibilityFactory extends FunctionReferenceImpl implements Function2 {

    public static final DealTabsVisibilityFactory INSTANCE = new DealTabsVisibilityFactory(2, DealTabsVisibility.class, "<init>", "<init>(ZZ)V", 0);

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments must be non-null Booleans, products first and bookings second; anything
        // else fails with a cast or unboxing exception.
        boolean zBooleanValue = ((Boolean) obj).booleanValue();
        boolean zBooleanValue2 = ((Boolean) obj2).booleanValue();
        return new DealTabsVisibility(zBooleanValue, zBooleanValue2);
    }

    public DealTabsVisibilityFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
