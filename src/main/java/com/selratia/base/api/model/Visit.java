/*
 * Models a recorded visit: the rep's position, time, summary, outcome, location status and the
 * address of the visited resource. The visited resource's id and type are not stored in the visit
 * table. After each full or modified query, VisitQuery fills them in from each visit's primary,
 * undeleted association and drops visits that have none. VisitLocationStatus maps the stored
 * status codes to constants.
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;
import android.os.RemoteException;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.RowTypes;
import com.selratia.base.util.gson.GsonFieldMarker;
import com.google.common.base.Function;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;

import sync.BackoffTableSync.BackoffTableEntry;
import com.google.common.base.Predicates;
import org.chalup.microorm.annotations.Column;
import cursors.SortOrder;
import query.QueryBuilder;
import com.google.gson.annotations.SerializedName;
import app.onboarding.MultiCallback;

public class Visit extends BaseModel {

    @Column("rep_latitude")
    @SerializedName("rep_latitude")
    public BigDecimal repLatitude;
    @Column("rep_longitude")
    @SerializedName("rep_longitude")
    public BigDecimal repLongitude;
    @Column("visited_at")
    @SerializedName("visited_at")
    public DateTime visitedAt;
    @Column("summary")
    @SerializedName("summary")
    public String summary;
    @Column("outcome_id")
    @SerializedName("outcome_id")
    public long outcomeId;
    @Column("rep_location_verification_status")
    @SerializedName("rep_location_verification_status")
    public String repLocationVerificationStatus;
    @Column("resource_address")
    @SerializedName("resource_address")
    public String resourceAddress;
    @Column("creator_id")
    @SerializedName("creator_id")
    public long creatorId;
    /**
     * resourceType and resourceId carry no Column annotation, so they are not read from or written
     * to the visit table's columns; resolveVisits sets them from the primary association.
     */
    @SerializedName("resource_type")
    public String resourceType;
    @SerializedName("resource_id")
    public long resourceId;
    /**
     * The JSON key permission_holder_id differs from the column name permissions_holder_id.
     */
    @GsonFieldMarker
    @Column("permissions_holder_id")
    @SerializedName("permission_holder_id")
    public long permissionsHolderId;

    public static final class VisitQuery extends AbstractResourceSync<Visit> {

        public VisitQuery(ContentProviderClient resolver) {
            super(resolver);
        }

        @Override
        public final Class<Visit> getModelClass() {
            return Visit.class;
        }

        @Override
        public final String getTableName() {
            return "visit";
        }

        @Override
        public final String getRemoteIdColumn() {
            return "visits";
        }

        /**
         * Both queries pass their rows through resolveVisits, so the returned visits have resource
         * id and type filled in.
         */
        @Override
        public final List<Visit> queryAll(int chunkSize, Set<BackoffTableEntry> backoffTableEntries) throws RemoteException {
            return resolveVisits(super.queryAll(chunkSize, backoffTableEntries));
        }

        @Override
        public final List<Visit> queryModified(int chunkSize, Set<BackoffTableEntry> backoffTableEntries) throws RemoteException {
            return resolveVisits(super.queryModified(chunkSize, backoffTableEntries));
        }

        public final com.google.common.collect.ImmutableList<Visit> resolveVisits(List<Visit> visits) throws RemoteException {
            // A lazy view that maps each visit through RowTypes.TERTIARY; the same function later
            // supplies the key for filtering and lookup.
            final List<Long> visitIds = com.google.common.collect.Lists.transform(visits, RowTypes.TERTIARY);
            final QueryBuilder queryBuilder = new QueryBuilder(ProviderContract.VisitAssociationUris.CONTENT_URI);
            queryBuilder.whereIn("visit_id", visitIds);
            // Keeps only primary associations that are not flagged deleted, so a visit whose sole
            // association is deleted has none.
            queryBuilder.selection.where("is_primary=?", new Integer[]{1});
            queryBuilder.selection.where("deleted_flag=?", new Integer[]{0});
            // Groups the fetched associations by their visit_id, mapping each row to a
            // VisitAssociation.
            final com.google.common.collect.LinkedListMultimap<Object, VisitAssociation> associationsMap = (queryBuilder.execute(resolver))
                    .groupBy(new SortOrder("visit_id", 2), new MultiCallback(ModelRegistry.adapters, VisitAssociation.class));
            // Visits with no matching association are dropped. For example, given visits 1 and 2
            // with associations only for visit 1, the result holds only visit 1.
            return
                    com.google.common.collect.FluentIterable.from(visits)
                            .filter(Predicates.compose(Predicates.in(associationsMap.keySet()), RowTypes.TERTIARY))
                            .transform(new Function<Visit, Visit>() {
                                // Copies the primary association of the visit onto the visit itself
                                @Override
                                public Visit apply(Visit modifiedVisit) {
                                    final List<VisitAssociation> associations = associationsMap.get(RowTypes.TERTIARY.apply(modifiedVisit));
                                    if (!associations.isEmpty()) {
                                        // If a visit has more than one association, the first in
                                        // grouped order is taken. The values are written onto the
                                        // given visit objects themselves.
                                        modifiedVisit.resourceId = associations.get(0).getResourceId();
                                        modifiedVisit.resourceType = associations.get(0).getResourceType();
                                    }
                                    return modifiedVisit;
                                }
                            })
                            .toList();
        }
    }

    /**
     * Maps the stored location verification codes to constants.
     */
    public enum VisitLocationStatus {
        VERIFIED("verified"),
        RESOURCE_LOCATION_TOO_FAR("resource_location_too_far"),
        LOCATION_SERVICES_DISABLED("location_services_disabled"),
        LOCATION_UNKNOWN("location_unknown");

        private final String mCode;

        VisitLocationStatus(String code) {
            mCode = code;
        }

        /**
         * Exact, case-sensitive match on the code; an unknown code, or null, throws
         * IllegalArgumentException.
         */
        public static VisitLocationStatus fromCode(String code) {
            for (final VisitLocationStatus status : VisitLocationStatus.values()) {
                if (status.getCode().equals(code)) {
                    return status;
                }
            }
            throw new IllegalArgumentException(code);
        }

        public final String getCode() {
            return mCode;
        }
    }
}
