/*
 * Records which parent company, if any, a company has, as an immutable value mapped to columns and
 * JSON keys of the same name. The nested resource syncs these rows. It narrows both createQuery
 * and createModifiedQuery to relations with a positive company id and a parent id that is positive
 * or null. It also returns two fixed lists of error codes from getDeletedRemoteIds and
 * getRestoredRemoteIds.
 */
package com.selratia.base.api.model;

import kotlin.collections.CollectionsKt;
import android.content.ContentProviderClient;

import com.selratia.base.util.gson.GsonFieldMarker;
import query.QueryBuilder;
import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CompanyHierarchyRelation extends BaseModel {

    @Column("company_id")
    @SerializedName("company_id")
    private final long companyId;

    /**
     * Boxed, so a company with no parent stores null here, which the sync filters below accept.
     */
    @Column("parent_company_id")
    @SerializedName("parent_company_id")
    private final Long parentCompanyId;

    @GsonFieldMarker
    @Column("parent_company_name")
    @SerializedName("parent_company_name")
    private final String parentCompanyName;

    public CompanyHierarchyRelation(final long companyId,
                                    final Long parentCompanyId,
                                    final String parentCompanyName) {
        this.companyId = companyId;
        this.parentCompanyId = parentCompanyId;
        this.parentCompanyName = parentCompanyName;
    }

    public static final class CompanyHierarchyRelationResource extends AbstractResourceSync<CompanyHierarchyRelation> {
        public final String tableName = "company_hierarchy_relations";
        public final Class<CompanyHierarchyRelation> modelClass = CompanyHierarchyRelation.class;
        public final String itemName = "company_hierarchy_relation";

        public final List<String> notFoundErrors = CollectionsKt.listOf("record_not_found");
        public final List<String> conflictErrors = CollectionsKt.listOf("validation_failed", "insufficient_permissions", "conflict");

        public CompanyHierarchyRelationResource(final ContentProviderClient resolver) {
            super(resolver, 0);
            Intrinsics.checkNotNullParameter(resolver, "resolver");
        }

        @Override
        public final QueryBuilder createQuery(int limit) {
            QueryBuilder builder = super.createQuery(limit);
            // only relations with a positive company id and a positive or missing parent id
            builder.selection.addSelection("company_id>?", new Integer[]{0});
            // The OR is added as one selection. For example, company 7 with parent 5 or parent
            // NULL passes, company 7 with parent 0 or -3 is skipped, and company 0 is skipped
            // whatever its parent.
            builder.selection.addSelection("parent_company_id>? OR parent_company_id IS NULL", new Integer[]{0});
            return builder;
        }

        @Override
        public final QueryBuilder createModifiedQuery(int limit) {
            QueryBuilder builder = super.createModifiedQuery(limit);
            // Same two filters as createQuery, so modified rows with zero or negative ids are left
            // out here too.
            builder.selection.addSelection("company_id>?", new Integer[]{0});
            builder.selection.addSelection("parent_company_id>? OR parent_company_id IS NULL", new Integer[]{0});
            return builder;
        }

        @Override
        public final List<String> getDeletedRemoteIds() {
            return notFoundErrors;
        }

        @Override
        public final List<String> getRestoredRemoteIds() {
            return conflictErrors;
        }

        @Override
        public final String getTableName() {
            return itemName;
        }

        @Override
        public final Class<CompanyHierarchyRelation> getModelClass() {
            return modelClass;
        }

        @Override
        public final String getRemoteIdColumn() {
            return tableName;
        }
    }


}
