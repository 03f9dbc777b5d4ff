package app.bookings3;

import com.selratia.base.api.model.Deal;

public final class PipelineStageIdReference extends fv.m_2 {
    /**
     * A property reference that reads the deal's pipeline stage id.
     */
    public static final PipelineStageIdReference PIPELINE_STAGE_ID = new PipelineStageIdReference(Deal.class, "pipelineStageId", "getPipelineStageId()J");

    public PipelineStageIdReference(Class owner, String name, String signature) {
        super(owner, name, signature);
    }

    @Override
    public final Object get(Object obj) {
        return Long.valueOf(((Deal) obj).pipelineStageId);
    }
}
