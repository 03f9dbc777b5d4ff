/*
 * Custom field value row linking a field id to a resource by id and type, with a string value and
 * the updater's id. Date, dropdown and number forms of the value are readonly columns with no JSON
 * key. The nested CustomFieldValueTable connects this model to AbstractResourceSync under the
 * local table name value and the remote key values.
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;
import time.values.UtcTimestamp;

public class CustomFieldValue2 extends BaseModel {
   /**
    * Readonly in MicroOrm, so the typed forms are filled when a row is read but left out of the
    * content values written back.
    */
   @Column(readonly = true, value = "date_value")
   public UtcTimestamp dateValue;
   @Column(readonly = true, value = "dropdown_value")
   public String dropdownValue;
   @Column("field_id")
   @SerializedName("field_id")
   public long fieldId;
   @Column(readonly = true, value = "number_value")
   public Long numberValue;
   @Column("resource_id")
   @SerializedName("resource_id")
   public long resourceId;
   @Column("resource_type")
   @SerializedName("resource_type")
   public String resourceType;
   @Column("updated_by")
   @SerializedName("updated_by")
   public long updatedBy;
   @Column("value")
   @SerializedName("value")
   public String value;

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
