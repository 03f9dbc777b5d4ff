/*
 * Maps a VisitAccountPreferences value to a Pair of its visitsEnabled and trackingEnabled flags,
 * in that order.
 */
package app.filters4;

import com.selratia.base.util.CachedValues;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PairSplitFunction extends Lambda implements Function1 {
    public static final PairSplitFunction instance = new PairSplitFunction(1);

    public PairSplitFunction(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        CachedValues.VisitAccountPreferences it = (CachedValues.VisitAccountPreferences) obj;
        Boolean visitsEnabled = it.visitsEnabled;
        Boolean trackingEnabled = it.trackingEnabled;
        // The Boolean objects are passed through unchanged, so a null flag stays null inside the
        // pair.
        return new Pair<>(visitsEnabled, trackingEnabled);
    }
}
