package app.badges;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Picks the first count of a loaded list of counts; an empty list counts as 0.
 */
public final class FirstIntegerSelector extends Lambda implements Function1 {
    public static final FirstIntegerSelector INSTANCE = new FirstIntegerSelector();

    public FirstIntegerSelector() {
        super(1);
    }

    @Override
    public final Object invoke(Object counts) {
        List list = (List) counts;
        return list.isEmpty() ? Integer.valueOf(0) : Integer.valueOf(((Number) list.get(0)).intValue());
    }
}
