/*
 * Adapts the BooleanValue constructor to a Kotlin Function1 kept in one shared INSTANCE, so code
 * that takes a function can turn a Boolean into a filter value; invoke casts its argument and
 * builds the wrapper.
 */
package app.almetec;

import kotlin.jvm.internal.FunctionReferenceImpl;
import app.filters.BooleanValue;
import kotlin.jvm.functions.Function1;

public final class BooleanWrapFunction extends FunctionReferenceImpl implements Function1 {
    public static final BooleanWrapFunction INSTANCE = new BooleanWrapFunction(1, BooleanValue.class, "<init>", "<init>(Ljava/lang/Boolean;)V", 0);

    @Override
    public final Object invoke(Object o) {
        Boolean bool = (Boolean) o;
        return new BooleanValue(bool);
    }

    public BooleanWrapFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
