/*
 * Gson-mapped closed-deal figures for one time period, this period's value and last period's, with
 * value equality; TodayWidgetSummaries.toSummary turns each one into a period-stats entry keyed by
 * its period.
 */
package app.today.widget;

import java.math.BigDecimal;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import app.content.sources.TimePeriod;

public final class ClosedDealsSummary {
    /**
     * The JSON keys last and this map to differently named fields; this is a Java keyword and
     * cannot serve as a field name.
     */
    @SerializedName("last")
    private BigDecimal lastValue;
    @SerializedName("period")
    private TimePeriod period;
    @SerializedName("this")
    private BigDecimal thisValue;

    public final BigDecimal getLastValue() {
        return this.lastValue;
    }

    public final TimePeriod getPeriod() {
        return this.period;
    }

    public final BigDecimal getThisValue() {
        return this.thisValue;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClosedDealsSummary)) {
            return false;
        }
        ClosedDealsSummary closedDealsSummary = (ClosedDealsSummary) obj;
        // Period is compared by reference, then both values null-aware through areEqual.
        if (this.period != closedDealsSummary.period)
            return false;
        if (!Intrinsics.areEqual(this.thisValue, closedDealsSummary.thisValue))
            return false;
        return Intrinsics.areEqual(this.lastValue, closedDealsSummary.lastValue);
    }

    @Override
    public final int hashCode() {
        // Any missing JSON field leaves a null, which hashes as 0.
        return (this.lastValue == null ? 0 : this.lastValue.hashCode()) + (((this.thisValue == null ? 0 : this.thisValue.hashCode()) + ((this.period == null ? 0 : this.period.hashCode()) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // Prints the fields in period, this, last order, not in declaration order.
        return "ClosedDealsSummary(period=" + this.period + ", thisValue=" + this.thisValue + ", lastValue=" + this.lastValue + ")";
    }
}
