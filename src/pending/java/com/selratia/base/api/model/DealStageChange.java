package com.selratia.base.api.model;

import dbcolumns.ApiField;
import jsonfields.SerializedName;

public class DealStageChange extends BaseModel {

    @SerializedName("deal_id")
    @ApiField("deal_id")
    public long dealId;

    @SerializedName("from_pipeline_stage_id")
    @ApiField("from_pipeline_stage_id")
    public long fromPipelineStageId;

    @SerializedName("to_pipeline_stage_id")
    @ApiField("to_pipeline_stage_id")
    public long toPipelineStageId;

    @SerializedName("user_id")
    @ApiField("user_id")
    public long userId;

    /**
     * Boxed Long so that a missing reason stays null instead of zero.
     */
    @SerializedName("loss_reason_id")
    @ApiField("loss_reason_id")
    public Long lossReasonId;

    @SerializedName("unqualified_reason_id")
    @ApiField("unqualified_reason_id")
    public Long unqualifiedReasonId;

}
