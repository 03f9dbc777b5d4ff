package app.badges;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Adds up three counts, as the communication badge sums unread emails, missed calls and unread
 * texts.
 */
public final class IntegerSumFunction extends Lambda implements Function3 {
    public static final IntegerSumFunction INSTANCE = new IntegerSumFunction();

    public IntegerSumFunction() {
        super(3);
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        return Integer.valueOf(((Number) first).intValue() + ((Number) second).intValue() + ((Number) third).intValue());
    }
}
