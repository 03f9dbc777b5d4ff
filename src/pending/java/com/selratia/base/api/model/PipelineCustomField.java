package com.selratia.base.api.model;

import column.DbColumn;
import json.JsonName;

/**
 * Places a custom field in a pipeline. The JSON key deal_custom_field_id is stored in the
 * custom_field_id column.
 */
public class PipelineCustomField extends BaseModel {
   @DbColumn("custom_field_id")
   @JsonName("deal_custom_field_id")
   public long customFieldId;
   @DbColumn("pipeline_id")
   @JsonName("pipeline_id")
   public long pipelineId;
   @DbColumn("position")
   @JsonName("position")
   public int position;
}
