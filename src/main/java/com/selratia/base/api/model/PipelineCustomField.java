/*
 * Places a custom field at a position within a pipeline.
 */
package com.selratia.base.api.model;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

public class PipelineCustomField extends BaseModel {
   /**
    * Column custom_field_id is filled from the JSON key deal_custom_field_id.
    */
   @Column("custom_field_id")
   @SerializedName("deal_custom_field_id")
   public long customFieldId;
   @Column("pipeline_id")
   @SerializedName("pipeline_id")
   public long pipelineId;
   @Column("position")
   @SerializedName("position")
   public int position;
}
