/*
 * Adds a scope and a customizable type to CustomField for contact fields, together with a Table
 * that syncs them in "mojo/custom_field".
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

public class ContactCustomField extends CustomField {

    /**
     * Table for contact custom fields.
     */
    public static final class Table extends AbstractResourceSync<ContactCustomField> {

        @Override
        public final String getTableName() {
            return "mojo/custom_field";
        }

        @Override
        public final Class<ContactCustomField> getModelClass() {
            return ContactCustomField.class;
        }

        @Override
        public final String getRemoteIdColumn() {
            return "mojo/custom_fields";
        }

        public Table(final ContentProviderClient resolver) {
            super(resolver);
        }
    }

    @Column("scope")
    @SerializedName("custom_scope")
    public int scope;

    /**
     * Set to "Contact" on every new instance; it has no Column, so it is not stored in the row.
     */
    @SerializedName("customizable_type")
    private String customizableType = "Contact";
}
