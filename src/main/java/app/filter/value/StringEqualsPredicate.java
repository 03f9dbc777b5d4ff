/*
 * Matches a loaded string against a selected value with String.equals. It is the text counterpart
 * of IdEqualsPredicate.
 */
package app.filter.value;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

public final class StringEqualsPredicate extends Lambda implements Function2 {
    public static final StringEqualsPredicate INSTANCE = new StringEqualsPredicate(2);

    public StringEqualsPredicate(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        // Comparison is case-sensitive, and a non-String second argument never matches.
        return str.equals(obj2);
    }
}
