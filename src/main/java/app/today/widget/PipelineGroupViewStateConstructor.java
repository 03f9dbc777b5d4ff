/*
 * Kotlin constructor reference that builds TodayWidgetData from a group summary, a report period
 * and the groups with their selection. It lets the three values be combined as a Function3, for
 * example in an Rx combineLatest. The single shared instance carries the metadata that a function
 * reference needs for its name and signature.
 */
package app.today.widget;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.pipeline.PipelineGroupSummary;
import app.pipeline.TodayWidgetData;

import ui.dispatch.ReportPeriod;

public final class PipelineGroupViewStateConstructor extends FunctionReferenceImpl implements Function3 {
    /**
     * Arity is 3 and the owner is TodayWidgetData; the name "<init>" marks this as a constructor
     * reference.
     */
    public static final PipelineGroupViewStateConstructor INSTANCE = new PipelineGroupViewStateConstructor(3, TodayWidgetData.class, "<init>", "<init>(Lcom/selratia/base/ui/today/widget/PipelineGroupSummary;Lcom/selratia/base/ui/today/widget/view/TodayWidgetPeriod;Lcom/selratia/base/ui/today/widget/model/PipelineGroupsWithSelected;)V", 0);

    public PipelineGroupViewStateConstructor(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        PipelineGroupSummary p0 = (PipelineGroupSummary) o;
        ReportPeriod p1 = (ReportPeriod) o1;
        PipelineGroupsWithSelected p2 = (PipelineGroupsWithSelected) o2;
        // Each argument is checked for null, and any null throws before construction.
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        Intrinsics.checkNotNullParameter(p2, "p2");
        return new TodayWidgetData(p0,p1,p2);
    }
}
