package com.selratia.base.api.model;

import android.content.ContentProviderClient;
import android.os.RemoteException;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.DatabaseTypeAdapters;
import com.selratia.base.util.RowTypes;
import com.selratia.base.util.gson.GsonFieldMarker;
import com.google.common.base.Function;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;

import backoff.BackoffTable.BackoffTableEntry;
import commonutil.PredicateHelpers;
import dbcolumns.ApiField;
import dbcursor.SafeCursor;
import dbcursor.SortOrder;
import dbquery.QueryBuilder;
import jsonfields.SerializedName;
import rowmapping.RowMapperFunction;

public class Visit extends BaseModel {

    @ApiField("rep_latitude")
    @SerializedName("rep_latitude")
    public BigDecimal repLatitude;
    @ApiField("rep_longitude")
    @SerializedName("rep_longitude")
    public BigDecimal repLongitude;
    @ApiField("visited_at")
    @SerializedName("visited_at")
    public DateTime visitedAt;
    @ApiField("summary")
    @SerializedName("summary")
    public String summary;
    @ApiField("outcome_id")
    @SerializedName("outcome_id")
    public long outcomeId;
    @ApiField("rep_location_verification_status")
    @SerializedName("rep_location_verification_status")
    public String repLocationVerificationStatus;
    @ApiField("resource_address")
    @SerializedName("resource_address")
    public String resourceAddress;
    @ApiField("creator_id")
    @SerializedName("creator_id")
    public long creatorId;
    @SerializedName("resource_type")
    public String resourceType;
    @SerializedName("resource_id")
    public long resourceId;
    @GsonFieldMarker
    @ApiField("permissions_holder_id")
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

        @Override
        public final List<Visit> queryAll(int chunkSize, Set<BackoffTableEntry> backoffTableEntries) throws RemoteException {
            return resolveVisits(super.queryAll(chunkSize, backoffTableEntries));
        }

        @Override
        public final List<Visit> queryModified(int chunkSize, Set<BackoffTableEntry> backoffTableEntries) throws RemoteException {
            return resolveVisits(super.queryModified(chunkSize, backoffTableEntries));
        }

        /**
         * Loads the primary, non-deleted associations for the given visits and copies each one's
         * resource onto its visit. Visits with no such association are dropped from the result, so
         * the output can be shorter than the input.
         */
        public final com.google.common.collect.i1_2<Visit> resolveVisits(List<Visit> visits) throws RemoteException {
            final List<Long> visitIds = com.google.common.collect.p2_2.f(visits, RowTypes.TERTIARY);
            final QueryBuilder queryBuilder = new QueryBuilder(ProviderContract.VisitAssociations.ASSOCIATIONS);
            // An empty visit list gives an empty IN set, so no associations and an empty result.
            queryBuilder.whereIn("visit_id", visitIds);
            queryBuilder.selection.where("is_primary=?", new Integer[]{1});
            queryBuilder.selection.where("deleted_flag=?", new Integer[]{0});
            // Rows are grouped by visit_id, keyed in the order given by the sort; each key maps to
            // that visit's primary association rows.
            final LinkedHashMap<Long, List<VisitAssociation>> associationsMap = ((SafeCursor) queryBuilder.execute(resolver))
                    .groupBy(new SortOrder("visit_id", 2), new RowMapperFunction(DatabaseTypeAdapters.adapters, VisitAssociation.class));
            return
                    com.google.common.collect.r0_2.i(visits)
                            .c(new PredicateHelpers.CompositionPredicate<>(new PredicateHelpers.InPredicate<>(associationsMap.keySet()), RowTypes.TERTIARY))
                            .s(new Function<Visit, Visit>() {
                                // Copies the primary association of the visit onto the visit itself
                                @Override
                                public Visit apply(Visit modifiedVisit) {
                                    final List<VisitAssociation> associations = associationsMap.get(RowTypes.TERTIARY.apply(modifiedVisit));
                                    // Only the first association is used when more than one
                                    // primary row exists for a visit.
                                    if (!associations.isEmpty()) {
                                        // The visit instance is mutated in place and returned, not
                                        // copied.
                                        modifiedVisit.resourceId = associations.get(0).getResourceId();
                                        modifiedVisit.resourceType = associations.get(0).getResourceType();
                                    }
                                    return modifiedVisit;
                                }
                            })
                            .p();
        }
    }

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
         * Throws IllegalArgumentException for an unknown code; a null code also throws, since
         * equals never matches null.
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
