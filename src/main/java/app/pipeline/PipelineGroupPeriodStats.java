/*
 * Value object holding one currency's amounts for this period and the last period. Equals,
 * hashCode and toString are computed over all three fields.
 */
package app.pipeline;

import com.selratia.base.util.CurrencyCode;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;

public final class PipelineGroupPeriodStats {
    public final CurrencyCode currency;
    public final BigDecimal lastPeriod;
    public final BigDecimal thisPeriod;

    public PipelineGroupPeriodStats(CurrencyCode currencyCode, BigDecimal bigDecimal, BigDecimal bigDecimal2) {
        // All three arguments are null-checked, so hashCode can dereference them without guards.
        Intrinsics.checkNotNullParameter(currencyCode, "currency");
        Intrinsics.checkNotNullParameter(bigDecimal, "thisPeriod");
        Intrinsics.checkNotNullParameter(bigDecimal2, "lastPeriod");
        this.currency = currencyCode;
        this.thisPeriod = bigDecimal;
        this.lastPeriod = bigDecimal2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PipelineGroupPeriodStats)) {
            return false;
        }
        PipelineGroupPeriodStats pipelineGroupPeriodStats = (PipelineGroupPeriodStats) obj;
        // BigDecimal.equals also compares scale, so 1.0 and 1.00 in the same slot make two stats
        // unequal.
        return Intrinsics.areEqual(this.currency, pipelineGroupPeriodStats.currency) && Intrinsics.areEqual(this.thisPeriod, pipelineGroupPeriodStats.thisPeriod) && Intrinsics.areEqual(this.lastPeriod, pipelineGroupPeriodStats.lastPeriod);
    }

    @Override
    public final int hashCode() {
        // Currency is hashed through its currencyCode field, not the CurrencyCode object, so
        // CurrencyCode.equals must agree with that field for equal stats to hash alike. The result
        // combines as (code*31 + thisPeriod)*31 + lastPeriod.
        return (((this.currency.currencyCode.hashCode() * 31) + this.thisPeriod.hashCode()) * 31) + this.lastPeriod.hashCode();
    }

    @Override
    public final String toString() {
        return "PipelineGroupPeriodStats(currency=" + this.currency + ", thisPeriod=" + this.thisPeriod + ", lastPeriod=" + this.lastPeriod + ')';
    }
}
