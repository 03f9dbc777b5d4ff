package com.selratia.base.api.model;

import android.content.ContentProviderClient;
import android.content.ContentValues;

import columns.DbColumn;
import columns.DbEmbedded;
import json.JsonName;
import com.selratia.base.util.DatabaseTypeAdapters;
import com.selratia.base.util.proguard.Keep;

/**
 * Visibility of an email address, stored in the email_address_visibility table and read from JSON
 * under matching snake_case names.
 */
public class EmailAddressVisibility extends BaseModel {
    @DbColumn("user_id")
    @JsonName("user_id")
    private Long userId;

    @DbColumn("email_address")
    @JsonName("email_address")
    public String emailAddress;

    @DbColumn("visibility")
    @JsonName("visibility")
    public String visibility;

    @DbColumn("account_id")
    @JsonName("account_id")
    private Long accountId;

    /**
     * Embedded, so resource_id and resource_type are stored as columns of this row, not as a
     * separate table.
     */
    @DbEmbedded
    @JsonName("resource")
    private Resource resource;

    /**
     * Embedded the same way, adding related_resource_id and related_resource_type columns.
     */
    @DbEmbedded
    @JsonName("related_resource")
    private RelatedResource relatedResource;

    /**
     * A null here is written as the column default rather than as SQL NULL.
     */
    @DbColumn(value = "visibility_normalized", treatNullAsDefault = true)
    @JsonName("visibility_normalized")
    public Boolean visibilityNormalized;

    @DbColumn(value = "should_propagate", treatNullAsDefault = true)
    @JsonName("should_propagate")
    private Boolean shouldPropagate;

    /**
     * Sync table binding for this model; the remote id column name differs from the table name.
     */
    public static final class EmailAddressVisibilityTable extends AbstractResourceSync<EmailAddressVisibility> {

        public EmailAddressVisibilityTable(ContentProviderClient provider) {
            super(provider);
        }

        @Override
        public final String getTableName() {
            return "email_address_visibility";
        }

        @Override
        public final Class<EmailAddressVisibility> getModelClass() {
            return EmailAddressVisibility.class;
        }

        @Override
        public final String getRemoteIdColumn() {
            return "email_address_visibilities";
        }
    }

    /**
     * Kept from shrinking because its fields are reached only by reflection through the
     * annotations.
     */
    @Keep
    public static class Resource {
        @DbColumn("resource_id")
        @JsonName("id")
        private Long resourceId;

        @DbColumn("resource_type")
        @JsonName("type")
        private String resourceType;
    }

    @Keep
    public static class RelatedResource {
        @DbColumn("related_resource_id")
        @JsonName("id")
        private Long relatedResourceId;

        @DbColumn("related_resource_type")
        @JsonName("type")
        private String relatedResourceType;
    }

    /**
     * Mapping is driven by the DbColumn and DbEmbedded annotations, so adding a field needs an
     * annotation to reach the database.
     */
    @Override
    public final ContentValues toContentValues2() {
        return DatabaseTypeAdapters.adapters.toContentValues(this);
    }
}
