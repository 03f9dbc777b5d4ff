/*
 * Links a visit to a resource by id and type, with a primary flag. Visit.VisitQuery reads primary
 * rows to fill in a visit's resource, and VisitAssociationQuery syncs the visit_association table.
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

public class VisitAssociation extends BaseModel {
    @Column("visit_id")
    @SerializedName("visit_id")
    public long visitId;
    @Column("is_primary")
    @SerializedName("is_primary")
    public boolean isPrimary;
    /**
     * The resource fields are private and exposed through the getters below, so other classes can
     * read them but not set them directly.
     */
    @Column("resource_id")
    @SerializedName("resource_id")
    private long resourceId;
    @Column("resource_type")
    @SerializedName("resource_type")
    private String resourceType;

    public final long getResourceId() {
        return resourceId;
    }

    public final String getResourceType() {
        return resourceType;
    }

    @SuppressWarnings("unused")
    public static final class VisitAssociationQuery extends AbstractResourceSync<VisitAssociation> {

        public VisitAssociationQuery(ContentProviderClient resolver) {
            super(resolver);
        }

        @Override
        public final Class<VisitAssociation> getModelClass() {
            return VisitAssociation.class;
        }

        @Override
        public final String getTableName() {
            return "visit_association";
        }

        @Override
        public final String getRemoteIdColumn() {
            return "visit_associations";
        }
    }
}
