package app.edit.epoxy;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Maps a text pair to its current text, the value given to subscribers.
 */
public final class PairSecondFunction extends Lambda implements Function1 {
    public static final PairSecondFunction INSTANCE = new PairSecondFunction(1);

    // Extracts and returns the 'second' member of the Pair object
    @Override
    public final Object invoke(Object obj) {
        // Returns null when the current text was blank.
        return (String) ((Pair) obj).getSecond();
    }

    public PairSecondFunction(int arity) {
        super(arity);
    }
}
