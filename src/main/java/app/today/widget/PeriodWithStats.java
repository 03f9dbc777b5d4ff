/*
 * Pairs a time period with the stats computed for it and gives value equality over both fields.
 */
package app.today.widget;

import app.content.sources.TimePeriod;
import app.pipeline.PipelineGroupPeriodStats;
import kotlin.jvm.internal.Intrinsics;

public final class PeriodWithStats {
    public final TimePeriod period;
    public final PipelineGroupPeriodStats periodStats;

    public PeriodWithStats(TimePeriod timePeriod, PipelineGroupPeriodStats periodStats) {
        Intrinsics.checkNotNullParameter(timePeriod, "period");
        period = timePeriod;
        this.periodStats = periodStats;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PeriodWithStats)) {
            return false;
        }
        final PeriodWithStats pWS = (PeriodWithStats) other;
        final TimePeriod otherPeriod = pWS.period;
        // The period is compared by reference, which is enough for enum constants such as the
        // TimePeriod values switched on elsewhere.
        if (this.period != otherPeriod) {
            return false;
        }
        // areEqual treats two null stats as equal and calls equals otherwise.
        if (!Intrinsics.areEqual(periodStats, pWS.periodStats)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The period hash times 31 plus the stats hash; this agrees with equals because both use
        // the same two fields.
        final int result = period.hashCode() * 31;
        return periodStats.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "PeriodWithStats(period=" + period + ", periodStats=" + periodStats + ")";
    }
}
