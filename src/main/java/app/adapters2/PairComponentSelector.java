/*
 * Kotlin one-argument function objects that pull one component out of a kotlin Pair. Type code 0
 * returns the second component as a Boolean, and any other code returns the first as an Integer.
 */
package app.adapters2;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PairComponentSelector extends Lambda<Object> implements Function1<Object, Object> {
    public static final PairComponentSelector booleanSelector = new PairComponentSelector(1, 0);
    public static final PairComponentSelector integerSelector = new PairComponentSelector(1, 1);

    public final int type;

    public PairComponentSelector(int arity, int type) {
        super(arity);
        this.type = type;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any code other than 0 falls through to the first component, so an unknown code does not
        // fail. A non-Pair argument, or a component of another type, throws ClassCastException.
        switch (this.type) {
            case 0:
                return (Boolean) ((Pair) obj).getSecond();
            default:
                return (Integer) ((Pair) obj).getFirst();
        }
    }
}
