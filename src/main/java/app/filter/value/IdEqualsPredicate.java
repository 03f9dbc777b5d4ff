/*
 * Two-argument check used by FilterValuesProvider to decide whether a loaded IdText corresponds to
 * a selected value.
 */
package app.filter.value;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

public final class IdEqualsPredicate extends Lambda implements Function2 {
    public static final IdEqualsPredicate INSTANCE = new IdEqualsPredicate(2);

    public IdEqualsPredicate(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FilterValuesProvider.IdText idText = (FilterValuesProvider.IdText) obj;
        // Only a Long second argument can match. An Integer 5 against id 5 yields false.
        return (obj2 instanceof Long) && idText.id == ((Number) obj2).longValue();
    }
}
