/*
 * One user's pipeline settings: the default pipeline id and the visible pipelines as an IdsArray,
 * mapped to same-named columns and JSON keys.
 */
package com.selratia.base.api.model;

import com.selratia.base.util.IdsArray;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

public class PipelineSettings extends BaseModel {
   @Column("default_pipeline")
   @SerializedName("default_pipeline")
   public long defaultPipeline;
   @Column("user_id")
   @SerializedName("user_id")
   public long userId;
   @Column("visible_pipelines")
   @SerializedName("visible_pipelines")
   public IdsArray visiblePipelines;
}
