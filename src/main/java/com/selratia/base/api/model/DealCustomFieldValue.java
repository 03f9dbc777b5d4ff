/*
 * Deal-specific subtype of BaseCustomFieldValue with no fields of its own. Its nested table class
 * connects it to AbstractResourceSync under the local table name deal_custom_field_value and the
 * remote key deal_custom_field_values.
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;

public final class DealCustomFieldValue extends BaseCustomFieldValue {

   public static final class DealCustomFieldValueTable extends AbstractResourceSync<DealCustomFieldValue> {
      @Override
      public final Class<DealCustomFieldValue> getModelClass() {
         return DealCustomFieldValue.class;
      }

      @Override
      public final String getRemoteIdColumn() {
         return "deal_custom_field_values";
      }

      @Override
      public final String getTableName() {
         return "deal_custom_field_value";
      }

      public DealCustomFieldValueTable(ContentProviderClient client) {
         super(client);
      }
   }
}
