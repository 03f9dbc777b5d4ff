/*
 * Logical AND of two boxed Boolean values, offered as one shared two-argument function through the
 * static instance and returned as a boxed Boolean.
 */
package app.filters4;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AndFunction extends Lambda implements Function2 {
    public static final AndFunction instance = new AndFunction(2);

    public AndFunction(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Boolean bool = (Boolean) obj;
        Boolean bool2 = (Boolean) obj2;
        Intrinsics.checkNotNull(bool);
        boolean z = false;
        // The second argument is null-checked only when the first is true, so (false, null)
        // returns false while (null, anything) fails the first check.
        if (bool.booleanValue()) {
            Intrinsics.checkNotNull(bool2);
            if (bool2.booleanValue()) {
                z = true;
            }
        }
        return Boolean.valueOf(z);
    }
}
