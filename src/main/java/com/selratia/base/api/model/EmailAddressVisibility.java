/*
 * Model of an email address's visibility setting, mapped to database columns and JSON keys through
 * annotations. Two nested holders, Resource and RelatedResource, are embedded. In JSON they appear
 * as nested objects with id and type keys, while the database flattens them into prefixed columns
 * such as resource_id and related_resource_type. The nested table class binds the model to the
 * email_address_visibility table for resource syncing. toContentValues hands the whole object,
 * embedded parts included, to the shared mapper.
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;
import android.content.ContentValues;

import org.chalup.microorm.annotations.Column;
import org.chalup.microorm.annotations.Embedded;
import com.google.gson.annotations.SerializedName;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.proguard.Keep;

public class EmailAddressVisibility extends BaseModel {
    /**
     * userId and accountId are boxed Longs, so absent values stay null rather than becoming 0.
     */
    @Column("user_id")
    @SerializedName("user_id")
    private Long userId;

    @Column("email_address")
    @SerializedName("email_address")
    public String emailAddress;

    @Column("visibility")
    @SerializedName("visibility")
    public String visibility;

    @Column("account_id")
    @SerializedName("account_id")
    private Long accountId;

    @Embedded
    @SerializedName("resource")
    private Resource resource;

    @Embedded
    @SerializedName("related_resource")
    private RelatedResource relatedResource;

    @Column(value = "visibility_normalized", treatNullAsDefault = true)
    @SerializedName("visibility_normalized")
    public Boolean visibilityNormalized;

    @Column(value = "should_propagate", treatNullAsDefault = true)
    @SerializedName("should_propagate")
    private Boolean shouldPropagate;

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
     * JSON fills these fields from the nested resource object's id and type keys, and the
     * embedding stores them in the resource_id and resource_type columns.
     */
    @Keep
    public static class Resource {
        @Column("resource_id")
        @SerializedName("id")
        private Long resourceId;

        @Column("resource_type")
        @SerializedName("type")
        private String resourceType;
    }

    /**
     * Same pattern as Resource: the related_resource object's id and type keys map to the
     * related_resource_id and related_resource_type columns.
     */
    @Keep
    public static class RelatedResource {
        @Column("related_resource_id")
        @SerializedName("id")
        private Long relatedResourceId;

        @Column("related_resource_type")
        @SerializedName("type")
        private String relatedResourceType;
    }

    /**
     * Mapping is driven by the Column and Embedded annotations, so adding a field needs an
     * annotation to reach the database.
     */
    @Override
    public final ContentValues toContentValues() {
        return ModelRegistry.adapters.toContentValues(this);
    }
}
