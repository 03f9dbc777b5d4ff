/*
 * Predicate over an Optional that returns true only when the value is Optional.Absent, and false
 * when a value is present.
 */
package app.upload;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.selratia.base.util.Optional;
import kotlin.jvm.functions.Function1;

public final class IsSucceededFilter extends Lambda implements Function1 {
    public static final IsSucceededFilter INSTANCE = new IsSucceededFilter(1);

    public IsSucceededFilter(int arity) {
        super(arity);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        // Null input throws here, and input that is not an Optional fails on the cast.
        Intrinsics.checkNotNullParameter((Optional) obj, "it");
        return obj instanceof Optional.Absent;
    }
}
