/*
 * Gson-mapped count and total value of active deals for one pipeline, with value equality;
 * TodayWidgetSummaries.toSummary pairs the total with the response currency to build the pipeline
 * model's active-deals summary.
 */
package app.today.widget;

import java.math.BigDecimal;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ActiveDealsSummary {
    /**
     * The fields are private with no setters, so only Gson fills them, by reflection; a missing
     * count stays 0.
     */
    @SerializedName("count")
    private int count;
    @SerializedName("total_value")
    private BigDecimal totalValue;

    public final int getCount() {
        return this.count;
    }

    public final BigDecimal getTotalValue() {
        return this.totalValue;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActiveDealsSummary)) {
            return false;
        }
        ActiveDealsSummary activeDealsSummary = (ActiveDealsSummary) obj;
        // Count is compared first as a primitive, then the total null-aware, so a value of 10.0
        // differs from 10.00 under BigDecimal.equals.
        if (this.count != activeDealsSummary.count)
            return false;
        return Intrinsics.areEqual(this.totalValue, activeDealsSummary.totalValue);
    }

    @Override
    public final int hashCode() {
        // total_value may be missing from the JSON and left null.
        return (this.totalValue == null ? 0 : this.totalValue.hashCode()) + (Integer.hashCode(this.count) * 31);
    }

    @Override
    public final String toString() {
        // Prints the raw BigDecimal, scale included.
        return "ActiveDealsSummary(count=" + this.count + ", totalValue=" + this.totalValue + ")";
    }
}
