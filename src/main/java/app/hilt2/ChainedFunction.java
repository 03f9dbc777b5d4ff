/*
 * Wraps a stored function as a one-argument function whose behaviour $r8$classId picks. Id 1,
 * fixed by the Function1 constructor, passes the argument to the stored function and hands the
 * same argument back. Every other id requires a non-null Unit argument and returns the stored
 * no-argument function's result.
 */
package app.hilt2;

import com.google.common.collect.FluentIterable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ChainedFunction
extends Lambda
implements Function1 {
    public final int $r8$classId;
    public final Lambda f$0;

    public ChainedFunction(int n, Function0 function0) {
        super(1);
        this.$r8$classId = n;
        // Both branches store the function the same way, so n matters only in invoke.
        switch (n) {
            case 2:
                this.f$0 = (Lambda) function0;
                return;
            default:
                this.f$0 = (Lambda) function0;
                return;
        }
    }

    public ChainedFunction(Function1 function1) {
        super(1);
        this.$r8$classId = 1;
        this.f$0 = (Lambda) function1;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.$r8$classId) {
            case 0:
                Intrinsics.checkNotNullParameter((Unit) object, "it");
                // Unlike id 2, the result is cast, so the function must return FluentIterable or the call
                // fails.
                return (FluentIterable) ((Function0) this.f$0).invoke();
            case 1: {
                ((Function1) this.f$0).invoke(object);
                // The stored function's own return value is discarded.
                return object;
            }
            default:
                Intrinsics.checkNotNullParameter((Unit) object, "it");
                return ((Function0) this.f$0).invoke();
        }
    }
}
