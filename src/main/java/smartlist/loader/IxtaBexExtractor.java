package smartlist.loader;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.hybrid2.SourcedData;

import com.selratia.base.ui.ixtabex.IxtaBexStats;

import kotlin.jvm.functions.Function1;

/**
 * Extracts the stats payload for StatsState conversion; the payload must be IxtaBexStats or
 * the cast fails.
 */
public final class IxtaBexExtractor extends Lambda implements Function1 {

    /**
     * Stateless and shared, with arity 1.
     */
    public static final IxtaBexExtractor INSTANCE = new IxtaBexExtractor(1);

    @Override
    public final Object invoke(Object obj) {
        SourcedData sourcedData = (SourcedData) obj;
        Intrinsics.checkNotNullParameter(sourcedData, "it");
        return (IxtaBexStats) sourcedData.payload;
    }

    public IxtaBexExtractor(int arity) {
        super(arity);
    }
}
