/*
 * Immutable pipeline stage value that visitors can dispatch on and that sorts by position. The
 * category string is parsed once in the constructor into a PipelineCategory, and equality and
 * hashing both use all five fields.
 */
package app.filters;

import java.util.Arrays;

import com.selratia.base.provider.ProviderContract;
import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

public final class PipelineStageData extends FilterAttribute.Visitable implements Comparable<PipelineStageData> {

    @SerializedName("position")
    public final Integer position;

    @SerializedName("id")
    public final Long id;

    @SerializedName("label")
    public final String label;

    @SerializedName("category")
    public final ProviderContract.PipelineCategory category;

    @SerializedName("pipeline_id")
    public final Long pipelineId;
    
    public PipelineStageData(Integer position, Long id, String label, String category, Long pipelineId) {
        this.position = position;
        this.id = id;
        this.label = label;
        // The stored category is whatever fromString returns for the given text, so later
        // comparisons use the parsed enum, not the raw string.
        this.category = ProviderContract.PipelineCategory.fromString(category);
        this.pipelineId = pipelineId;
    }

    @Override
    public final <T> T accept(FilterAttribute.Visitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    public final int compareTo(PipelineStageData another) {
        // Ordering uses position alone, so two stages with the same position compare as 0 even
        // when equals says they differ; a null position on either side throws
        // NullPointerException.
        return this.position.compareTo(another.position);
    }
    
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        // An exact class match is required; because the class is final, this gives the same result
        // as instanceof.
        if (obj == null || getClass() != obj.getClass()) return false;

        PipelineStageData another = (PipelineStageData) obj;

        return Objects.equal(this.position, another.position) &&
               Objects.equal(this.id,        another.id       ) &&
               Objects.equal(this.label,     another.label    ) &&
               Objects.equal(this.category,  another.category ) &&
               Objects.equal(this.pipelineId,another.pipelineId)   ;

    }

    @Override
    public final int hashCode() {
        // Hashes the same five fields that equals compares, so equal stages get equal hashes.
        return Arrays.hashCode(new Object[]{this.position, this.id, this.label, this.category, this.pipelineId});
    }



}
