package com.selratia.base.api.model;

import com.selratia.base.util.IdsArray;

import column.DbColumn;
import json.JsonName;

/**
 * Pipeline preferences of one user, holding the default pipeline and the ids of the visible ones.
 */
public class PipelineSettings extends BaseModel {
   @DbColumn("default_pipeline")
   @JsonName("default_pipeline")
   public long defaultPipeline;
   @DbColumn("user_id")
   @JsonName("user_id")
   public long userId;
   @DbColumn("visible_pipelines")
   @JsonName("visible_pipelines")
   public IdsArray visiblePipelines;
}
