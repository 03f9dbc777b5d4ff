package com.selratia.base.api.model;

import android.content.ContentProviderClient;

import column.DbColumn;
import json.JsonName;
import time.values.UtcTimestamp;

/**
 * Custom field value. The typed date, dropdown and number values are read-only, so only the string
 * value is written.
 */
public class CustomFieldValue2 extends BaseModel {
   @DbColumn(readonly = true, value = "date_value")
   public UtcTimestamp dateValue;
   @DbColumn(readonly = true, value = "dropdown_value")
   public String dropdownValue;
   @DbColumn("field_id")
   @JsonName("field_id")
   public long fieldId;
   @DbColumn(readonly = true, value = "number_value")
   public Long numberValue;
   @DbColumn("resource_id")
   @JsonName("resource_id")
   public long resourceId;
   @DbColumn("resource_type")
   @JsonName("resource_type")
   public String resourceType;
   @DbColumn("updated_by")
   @JsonName("updated_by")
   public long updatedBy;
   @DbColumn("value")
   @JsonName("value")
   public String value;

   /**
    * Sync description for custom field values, under the remote key "values" and the table
    * "value".
    */
   public static final class CustomFieldValueTable extends AbstractResourceSync<CustomFieldValue2> {
      @Override
      public final Class<CustomFieldValue2> getModelClass() {
         return CustomFieldValue2.class;
      }

      @Override
      public final String getRemoteIdColumn() {
         return "values";
      }

      @Override
      public final String getTableName() {
         return "value";
      }

      public CustomFieldValueTable(ContentProviderClient client) {
         super(client);
      }
   }
}
