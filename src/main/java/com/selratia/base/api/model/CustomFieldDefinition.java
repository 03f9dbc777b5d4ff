/*
 * Mutable custom field definition: name, type, description, the resource type it applies to,
 * position, hidden and filterable flags, creator and updater ids, and whether only an admin may
 * edit its values. Each field maps to a column and a JSON key of the same name.
 */
package com.selratia.base.api.model;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

public class CustomFieldDefinition extends BaseModel {
   @Column("name")
   @SerializedName("name")
   public String name;
   /**
    * The only field here without a SerializedName, so Gson reads it by its Java field name.
    */
   @Column("choices")
   public String choices;
   @Column("hidden")
   @SerializedName("hidden")
   public Boolean hidden;
   @Column("type")
   @SerializedName("type")
   public String type;
   @Column("updated_by")
   @SerializedName("updated_by")
   public Long updatedBy;
   @Column("description")
   @SerializedName("description")
   public String description;
   @Column("resource_type")
   @SerializedName("resource_type")
   public String resourceType;
   @Column("filterable")
   @SerializedName("filterable")
   public Boolean filterable;
   @Column("created_by")
   @SerializedName("created_by")
   public Long createdBy;
   @Column("position")
   @SerializedName("position")
   public Integer position;
   @Column("value_editable_only_by_admin")
   @SerializedName("value_editable_only_by_admin")
   public boolean valueEditableOnlyByAdmin;
}
