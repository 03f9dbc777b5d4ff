/*
 * Carries a deal's consumption amount, its currency code and its pipeline stage category as a
 * filter attribute value. Gson maps the fields to the consumption, currency_iso and
 * pipeline_stage_category keys. accept routes the value to the visitor's overload for this type,
 * and compareTo sorts values by amount alone.
 */
package app.filters;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;
import kotlin.comparisons.ComparisonsKt;
import hashing.HashCodes;
import com.google.gson.annotations.SerializedName;

import com.selratia.base.provider.ProviderContract;

public final class DealConsumptionAttributeData extends FilterAttribute.Visitable implements Comparable {

    @SerializedName("consumption")
    private final BigDecimal consumption;
    @SerializedName("currency_iso")
    private final String currencyIso;
    @SerializedName("pipeline_stage_category")
    private final ProviderContract.PipelineCategory pipelineStageCategory;

    public DealConsumptionAttributeData(final BigDecimal consumption, final String currencyIso, final ProviderContract.PipelineCategory pipelineStageCategory) {
        this.consumption = consumption;
        this.currencyIso = currencyIso;
        this.pipelineStageCategory = pipelineStageCategory;
    }

    @Override
    public <T> T accept(FilterAttribute.Visitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    public int compareTo(Object o) {
        Intrinsics.checkNotNullParameter(o, "other");
        // Orders by consumption only, so currency and stage are ignored. compareValues places a
        // null amount before any non-null one, and an argument of another type throws
        // ClassCastException. BigDecimal comparison ignores scale, so 1.0 and 1.00 give 0 here,
        // while equals, through BigDecimal.equals, tells them apart.
        return ComparisonsKt.compareValues(this.consumption, ((DealConsumptionAttributeData) o).consumption);
    }

    public final BigDecimal getConsumption() {
        return this.consumption;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DealConsumptionAttributeData)) {
            return false;
        }
        final DealConsumptionAttributeData dealConsumptionAttributeData = (DealConsumptionAttributeData) obj;
        // All three fields must match, and the stage enum is compared by identity.
        return Intrinsics.areEqual(this.consumption, dealConsumptionAttributeData.consumption)
                && Intrinsics.areEqual(this.currencyIso, dealConsumptionAttributeData.currencyIso)
                && this.pipelineStageCategory == dealConsumptionAttributeData.pipelineStageCategory
        ;
    }

    public final String getCurrencyIso() {
        return this.currencyIso;
    }

    public final ProviderContract.PipelineCategory getPipelineStageCategory() {
        return this.pipelineStageCategory;
    }

    public int hashCode() {
        // The amount's hash is scaled by 31 before HashCodes.combineHash mixes in the currency.
        // The stage's hash, or 0 when the stage is null, is added last.
        int combineHash = HashCodes.combineHash(31 * this.consumption.hashCode(), 31, this.currencyIso);
        final ProviderContract.PipelineCategory pipelineCategory = this.pipelineStageCategory;
        return combineHash + (pipelineCategory == null ? 0 : pipelineCategory.hashCode());
    }

    @Override
    public String toString() {
        return "DealConsumptionAttributeData(consumption=" + this.consumption + ", currencyIso=" + this.currencyIso + ", pipelineStageCategory=" + this.pipelineStageCategory + ")";
    }
}
