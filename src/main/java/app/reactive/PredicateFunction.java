/*
 * One Lambda class with two behaviours chosen by kind. Kind 0 tests that a non-null Collection is
 * not empty. Any other kind wraps its argument with OptionalKt.fromNullable.
 */
package app.reactive;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.selratia.base.util.OptionalKt;
import java.util.Collection;

public final class PredicateFunction extends Lambda implements Function1 {
    /**
     * Kind 0: a null collection throws instead of counting as empty.
     */
    public static final PredicateFunction NON_EMPTY_COLLECTION = new PredicateFunction(1, 0);
    /**
     * Kind 1 takes the default branch, so invoke returns the OptionalKt.fromNullable result.
     */
    public static final PredicateFunction IDENTITY = new PredicateFunction(1, 1);
    public final int kind;

    public PredicateFunction(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                Collection collection = (Collection) obj;
                Intrinsics.checkNotNull(collection);
                return !collection.isEmpty();
            default:
                return OptionalKt.fromNullable(obj);
        }
    }
}
