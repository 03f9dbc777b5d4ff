/*
 * Pairs an optional integer consumption rate with a pipeline stage category as a filter attribute
 * value, which Gson reads from and writes to the consumption_rate and pipeline_stage_category
 * keys. accept routes it to the visitor's matching overload, and compareTo sorts values by rate
 * alone.
 */
package app.filters;

import kotlin.jvm.internal.Intrinsics;
import kotlin.comparisons.ComparisonsKt;
import com.google.gson.annotations.SerializedName;

import com.selratia.base.provider.ProviderContract;

public final class DealConsumptionRateAttributeData extends FilterAttribute.Visitable implements Comparable {

    @SerializedName("consumption_rate")
    private final Integer consumptionRate;
    @SerializedName("pipeline_stage_category")
    private final ProviderContract.PipelineCategory pipelineStageCategory;

    public DealConsumptionRateAttributeData(final Integer crate, final ProviderContract.PipelineCategory pipelineStageCategory) {
        this.consumptionRate = crate;
        this.pipelineStageCategory = pipelineStageCategory;
    }

    @Override
    public <T> T accept(final FilterAttribute.Visitor<T> visitor) {
        Intrinsics.checkNotNullParameter(visitor, "visitor");
        return visitor.visit(this);
    }

    @Override
    public int compareTo(final Object otherAttribute) {
        Intrinsics.checkNotNullParameter(otherAttribute, "other");
        // Only the rate is compared. compareValues puts a null rate before any number, so null, 3,
        // 7 is the ascending order.
        return ComparisonsKt.compareValues(this.consumptionRate, ((DealConsumptionRateAttributeData) otherAttribute).consumptionRate);
    }

    public final Integer getConsumptionRate() {
        return this.consumptionRate;
    }

    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DealConsumptionRateAttributeData)) {
            return false;
        }
        final DealConsumptionRateAttributeData dcrad = (DealConsumptionRateAttributeData)obj;
        // Both fields must match, and a null rate equals only another null rate.
        return Intrinsics.areEqual(this.consumptionRate, dcrad.consumptionRate) && this.pipelineStageCategory == dcrad.pipelineStageCategory;
    }


    public final ProviderContract.PipelineCategory getPipelineStageCategory() {
        return this.pipelineStageCategory;
    }

    /**
     * Matches equals in that each null field hashes to 0. For rate 5 and a null stage the result
     * is 5 * 31 + 0 = 155.
     */
    public int hashCode() {
        final Integer i = this.consumptionRate;
        int hc = (i == null ? 0 : i.hashCode()) * 31;
        final ProviderContract.PipelineCategory pc = this.pipelineStageCategory;
        return hc + (pc != null ? pc.hashCode() : 0);
    }

    public String toString() {
        return "DealConsumptionRateAttributeData(consumptionRate=" + this.consumptionRate + ", pipelineStageCategory=" + this.pipelineStageCategory + ")";
    }
}
