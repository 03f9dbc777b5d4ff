/*
 * Concrete custom field value whose fields all come from BaseCustomFieldValue; its nested table
 * class binds it to the mojo/custom_field_value table for resource syncing.
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;

public final class CustomFieldValue extends BaseCustomFieldValue {

    public static final class CustomFieldValueTable extends AbstractResourceSync<CustomFieldValue> {

        public CustomFieldValueTable(ContentProviderClient provider) {
            super(provider);
        }

        @Override
        public final String getTableName() {
            // The name with a slash is returned as it stands, and the remote id column at the
            // bottom uses its plural form.
            return "mojo/custom_field_value";
        }

        @Override
        public final Class<CustomFieldValue> getModelClass() {
            return CustomFieldValue.class;
        }

        @Override
        public final String getRemoteIdColumn() {
            return "mojo/custom_field_values";
        }
    }
}
