package app.telderen.fetchers;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.selratia.base.api.model.Visit;
import com.google.common.collect.ImmutableSet;

import agenda.CursorRowMapper;
import app.adapters.DispatchFunction;
import app.filters.FilterAttribute;
import filtering.FilterableModel;
import app.filters.EnumAttributeReader;
import app.filters.MappedAttribute;
import app.filters.VisitGeoverificationStatusAttribute;
import filters.ListItemEntry;

import kotlin.NoWhenBranchMatchedException;

/**
 * Verification status of the latest primary visit for each lead or contact, read from the subquery
 * alias VisitGeoverificationStatusDataFetcher_visits.
 */
public final class LastVisitVerificationFetcher extends FilterAttribute {
    public static final yk.b_2.b_3 verificationStatusColumn = yk.b_2.d(
            "VisitGeoverificationStatusDataFetcher_visits",
            "rep_location_verification_status");

    public static final yk.b_2.b_3 resourceTypeColumn = yk.b_2.d(
            "VisitGeoverificationStatusDataFetcher_visits",
            "resource_type");

    public LastVisitVerificationFetcher() {
        super("last_visit_rep_location_verification_status");
    }

    /**
     * Sets the direction of the sort term just added; any direction outside the two known ones
     * throws.
     */
    public static yk.e_2.r_2 applyDirection(yk.e_2.r_2 selectBuilder, ListItemEntry.SortDirection sortDirection) {
        switch (sortDirection) {
            case ASCENDING:
                selectBuilder.e = " ASC";
                break;
            case DESCENDING:
                selectBuilder.e = " DESC";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return selectBuilder;
    }

    @Override
    public void applySortOrder(yk.e_2.q_2 compiledQuery, ListItemEntry.SortDirection sortOrder) {
        // Orders by presence of a status first, then by verified ones, then by the status itself
        VerificationStatusColumnProvider columnProvider = VerificationStatusColumnProvider.INSTANCE;
        // The first key, "status IS NOT NULL" sorted DESC, always puts rows with a status ahead of
        // those without, whatever direction is asked for.
        yk.b_2.b_3 hasStatus = (yk.b_2.b_3) columnProvider.invoke();
        hasStatus.j("IS");
        hasStatus.y();
        hasStatus.A();
        yk.e_2.r_2 selectBuilder = (yk.e_2.r_2) compiledQuery.p(hasStatus);
        selectBuilder.e = " DESC";
        // The second key sorts on whether the status is VERIFIED and follows the requested
        // direction.
        yk.b_2.b_3 isVerified = (yk.b_2.b_3) columnProvider.invoke();
        isVerified.j("==");
        isVerified.w(Visit.VisitLocationStatus.VERIFIED.getCode());
        selectBuilder.p(isVerified);
        applyDirection(selectBuilder, sortOrder);
        // The raw status is the last tiebreaker and also follows the requested direction.
        selectBuilder.p((yk.b_2.d_2) columnProvider.invoke());
        applyDirection(selectBuilder, sortOrder);
    }

    @Override
    public boolean addCondition(FilterableModel filterableModel, yk.e_2.q_2 query, yk.b_2.b_3 condition, boolean filteringDisabled) {
        // When filtering is disabled, query.j() is called before the subquery is joined, and the
        // IS NOT NULL filter below is skipped.
        if (filteringDisabled) query.j();

        yk.e_2.r_2 selectBuilder = yk.e_2.b();

        selectBuilder.t("visit_associations", "resource_id");
        selectBuilder.t("visits", "rep_location_verification_status");
        selectBuilder.A("rep_location_verification_status");
        // The resource type is put in as a constant column so that VerificationStatusReader can
        // map it to an EntityType.
        selectBuilder.r(filterableModel.getResourceType());
        selectBuilder.A("resource_type");
        selectBuilder.w(yk.b_2.p(yk.b_2.d("visits", "visited_at")));

        yk.e_2.j_2 associationsJoin = ((yk.e_2.s_2) selectBuilder.g("visits")).a.l("visit_associations");
        yk.b_2.b_3 visitCondition = DispatchFunction.buildQueryWithColumns("visit_associations", "visit_id", "==", "visits", "id");
        yk.e_2.r_2.c associations = (yk.e_2.r_2.c) associationsJoin;
        associations.A(visitCondition);
        associations.A(DispatchFunction.buildQuery("visit_associations", "resource_type", "=="), filterableModel.getResourceType());
        // Only primary associations are counted, and deleted visits are left out below.
        associations.A(DispatchFunction.buildQuery("visit_associations", "is_primary", "=="), 1);
        yk.b_2.b_3 notDeleted = DispatchFunction.buildQuery("visits", "deleted_flag", "==");
        yk.e_2.r_2 visitsQuery = associations.a;
        visitsQuery.x(notDeleted, 0);
        // Grouped by resource, so each record gets at most one joined row.
        visitsQuery.i(yk.b_2.d("visit_associations", "resource_id"));

        yk.e_2.r_2.c k = (yk.e_2.r_2.c) query.k(visitsQuery);
        yk.b_2.b_3 resourceCondition = CursorRowMapper.createSlotQueryWithFilter(k, "VisitGeoverificationStatusDataFetcher_visits",
                "VisitGeoverificationStatusDataFetcher_visits", "resource_id", "==");
        resourceCondition.k(filterableModel.getTableName(), "id");
        k.A(resourceCondition);

        if (!filteringDisabled) {
            // With filtering on, records that have no verification status are dropped.
            yk.b_2.b_3 d = yk.b_2.d("VisitGeoverificationStatusDataFetcher_visits", "rep_location_verification_status");
            d.j("IS");
            d.y();
            d.A();
            k.x(d);
        }

        return false;
    }

    @Override
    public yk.b_2.d_2[] getProjection() {
        return new yk.b_2.d_2[]{
                verificationStatusColumn,
                resourceTypeColumn
        };
    }

    @Override
    public FilterAttribute.AttributeValueFactory parseAttribute(Cursor cursor) {
        return new EnumAttributeReader(VisitGeoverificationStatusAttribute.class, attributeName);
    }

    @Override
    public yk.b_2.e_2 getTable() {
        // Sorting goes through applySortOrder instead, so calling this always throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public FilterAttribute.QueryResult createResult(xk.b_2 cursor, ImmutableSet<Uri> uris, Bundle extras) {
        return new MappedAttribute<VisitGeoverificationStatusAttribute>(
                attributeName,
                uris,
                cursor.b(
                        new CursorMapper(15, IdColumnReader.INSTANCE),
                        new CursorMapper(16, VerificationStatusReader.INSTANCE)
                ));
    }

}
