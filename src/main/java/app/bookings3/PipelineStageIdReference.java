/*
 * Kotlin property reference to Deal.pipelineStageId. get casts the receiver to Deal and boxes its
 * long field, and PIPELINE_STAGE_ID is the shared instance.
 */
package app.bookings3;

import com.selratia.base.api.model.Deal;
import kotlin.jvm.internal.PropertyReference1Impl;

public final class PipelineStageIdReference extends PropertyReference1Impl {
    public static final PipelineStageIdReference PIPELINE_STAGE_ID = new PipelineStageIdReference(Deal.class, "pipelineStageId", "getPipelineStageId()J");

    public PipelineStageIdReference(Class owner, String name, String signature) {
        super(owner, name, signature, 0);
    }

    @Override
    public final Object get(Object obj) {
        return Long.valueOf(((Deal) obj).pipelineStageId);
    }
}
