package com.selratia.base.api.model;

import column.DbColumn;
import json.JsonName;

/**
 * Definition of a custom field. choices has no JSON name, so it is stored but not taken from JSON
 * under that name.
 */
public class CustomFieldDefinition extends BaseModel {
   @DbColumn("name")
   @JsonName("name")
   public String name;
   @DbColumn("choices")
   public String choices;
   @DbColumn("hidden")
   @JsonName("hidden")
   public Boolean hidden;
   @DbColumn("type")
   @JsonName("type")
   public String type;
   @DbColumn("updated_by")
   @JsonName("updated_by")
   public Long updatedBy;
   @DbColumn("description")
   @JsonName("description")
   public String description;
   @DbColumn("resource_type")
   @JsonName("resource_type")
   public String resourceType;
   @DbColumn("filterable")
   @JsonName("filterable")
   public Boolean filterable;
   @DbColumn("created_by")
   @JsonName("created_by")
   public Long createdBy;
   @DbColumn("position")
   @JsonName("position")
   public Integer position;
   /**
    * Primitive, so a missing value reads as false, unlike the nullable Boolean flags above.
    */
   @DbColumn("value_editable_only_by_admin")
   @JsonName("value_editable_only_by_admin")
   public boolean valueEditableOnlyByAdmin;
}
