/*
 * Declares lead custom field values, which add nothing to BaseCustomFieldValue. A Table syncs them
 * in the "lead_custom_field_value" table under the remote name "lead_custom_field_values".
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;

public final class LeadCustomFieldValue extends BaseCustomFieldValue {

    public static final class Table extends
            AbstractResourceSync<LeadCustomFieldValue> {

        @Override
        public final String getTableName() {
            return "lead_custom_field_value";
        }

        @Override
        public final Class<LeadCustomFieldValue> getModelClass() {
            return LeadCustomFieldValue.class;
        }

        @Override
        public final String getRemoteIdColumn() {
            return "lead_custom_field_values";
        }

        public Table(final ContentProviderClient resolver) {
            super(resolver);
        }
    }

}
