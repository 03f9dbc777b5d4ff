/*
 * Adapts three boxed numbers into a RaldeVioItemsCount, taking them in tasks, communication,
 * appointments order.
 */
package app.today;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function3;

/**
 * Function reference to the three-int RaldeVioItemsCount constructor, used to combine three
 * count streams.
 */
public final class RaldeVioItemsCountConstructor extends FunctionReferenceImpl implements Function3 {
    public static final RaldeVioItemsCountConstructor instance = new RaldeVioItemsCountConstructor(3, RaldeVioItemsCount.class, "<init>", "<init>(III)V", 0);

    @Override // Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Any Number subtype is accepted; values that are not Integer are narrowed by intValue.
        int p02 = ((Number) obj).intValue();
        int p12 = ((Number) obj2).intValue();
        int p22 = ((Number) obj3).intValue();
        return new RaldeVioItemsCount(p02, p12, p22);
    }

    public RaldeVioItemsCountConstructor(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
