/*
 * Kotlin function reference to the PipelineGroupSummary constructor, shared as a single INSTANCE,
 * so code that takes a two-argument function can build a group summary from an active-deals
 * summary and a period-stats map.
 */
package app.today.widget;

import java.util.Map;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.pipeline.ActiveDealsSummary;
import app.pipeline.PipelineGroupSummary;

public final class ActiveDealsSummaryConstructor extends FunctionReferenceImpl implements Function2 {
    /**
     * Arity, owner class, name and signature describe the referenced constructor to Kotlin
     * reflection; invoke does not read them.
     */
    public static final ActiveDealsSummaryConstructor INSTANCE = new ActiveDealsSummaryConstructor(2, PipelineGroupSummary.class, "<init>", "<init>(Lcom/selratia/base/ui/today/widget/ActiveDealsSummary;Ljava/util/Map;)V", 0);

    @Override
    public final Object invoke(Object first, Object second) {
        ActiveDealsSummary activeDealsSummary = (ActiveDealsSummary) first;
        Map map = (Map) second;
        // Each argument is checked before the constructor runs, and a null throws, reported under
        // the names p0 or p1.
        Intrinsics.checkNotNullParameter(activeDealsSummary, "p0");
        Intrinsics.checkNotNullParameter(map, "p1");
        return new PipelineGroupSummary(activeDealsSummary, map);
    }

    public ActiveDealsSummaryConstructor(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
