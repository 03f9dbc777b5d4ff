/*
 * Kotlin property reference to a Deal's pipelineStageId; get reads that field from the given
 * object, which must be a Deal or the cast throws.
 */
package app.deals3;

import kotlin.jvm.internal.PropertyReference1Impl;

import com.selratia.base.api.model.Deal;

public final class PipelineStageIdProperty extends PropertyReference1Impl {
    public static final PipelineStageIdProperty INSTANCE = new PipelineStageIdProperty(Deal.class, "pipelineStageId", "getPipelineStageId()J");

    @Override
    public final Object get(Object obj) {
        return ((Deal) obj).pipelineStageId;
    }

    public PipelineStageIdProperty(Class owner, String name, String signature) {
        super(owner, name, signature, 0);
    }
}
