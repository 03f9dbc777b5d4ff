/*
 * Records one move of a deal from one pipeline stage to another by a user, with fields bound to
 * same-named columns and JSON keys.
 */
package com.selratia.base.api.model;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

public class DealStageChange extends BaseModel {

    @SerializedName("deal_id")
    @Column("deal_id")
    public long dealId;

    @SerializedName("from_pipeline_stage_id")
    @Column("from_pipeline_stage_id")
    public long fromPipelineStageId;

    @SerializedName("to_pipeline_stage_id")
    @Column("to_pipeline_stage_id")
    public long toPipelineStageId;

    @SerializedName("user_id")
    @Column("user_id")
    public long userId;

    /**
     * The reason ids are boxed Long, so they can stay null when the change has no loss or
     * unqualified reason; the stage ids are primitive.
     */
    @SerializedName("loss_reason_id")
    @Column("loss_reason_id")
    public Long lossReasonId;

    @SerializedName("unqualified_reason_id")
    @Column("unqualified_reason_id")
    public Long unqualifiedReasonId;

}
