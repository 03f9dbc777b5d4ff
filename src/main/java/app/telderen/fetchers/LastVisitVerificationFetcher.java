/*
 * Supplies the attribute named last_visit_rep_location_verification_status for filtering and
 * sorting. addCondition builds a per-resource subquery over non-deleted visits and their primary
 * visit_associations, then joins it on resource_id under the name
 * VisitGeoverificationStatusDataFetcher_visits. applySortOrder orders on that subquery's status
 * column. createResult maps each row's _id to a VisitGeoverificationStatusAttribute, which
 * VerificationStatusReader builds from the projected status and resource_type columns.
 */
package app.telderen.fetchers;

import cursors.SafeCursor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.selratia.base.api.model.Visit;
import com.google.common.collect.ImmutableSet;

import agenda.CursorRowMapper;
import app.adapters.DispatchFunction;
import app.filters.FilterAttribute;
import app.filters.FilterableModel;
import app.filters.EnumAttributeReader;
import app.filters.MappedAttribute;
import app.filters.VisitGeoverificationStatusAttribute;
import filters.ListItemEntry;

import kotlin.NoWhenBranchMatchedException;

public final class LastVisitVerificationFetcher extends FilterAttribute {
    public static final sql.WhereClauses.Condition verificationStatusColumn = sql.WhereClauses.column(
            "VisitGeoverificationStatusDataFetcher_visits",
            "rep_location_verification_status");

    public static final sql.WhereClauses.Condition resourceTypeColumn = sql.WhereClauses.column(
            "VisitGeoverificationStatusDataFetcher_visits",
            "resource_type");

    public LastVisitVerificationFetcher() {
        super("last_visit_rep_location_verification_status");
    }

    /**
     * Sets the builder's orderSuffix to ASC or DESC to match the direction and returns the same
     * builder; any other value throws NoWhenBranchMatchedException.
     */
    public static sql.SqlQuery.SelectBuilder applyDirection(sql.SqlQuery.SelectBuilder selectBuilder, ListItemEntry.SortDirection sortDirection) {
        switch (sortDirection) {
            case ASCENDING:
                selectBuilder.orderSuffix = " ASC";
                break;
            case DESCENDING:
                selectBuilder.orderSuffix = " DESC";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return selectBuilder;
    }

    @Override
    public void applySortOrder(sql.SqlQuery.SqlCompiledQuery compiledQuery, ListItemEntry.SortDirection sortOrder) {
        // Orders by presence of a status first, then by verified ones, then by the status itself
        VerificationStatusColumnProvider columnProvider = VerificationStatusColumnProvider.INSTANCE;
        // invoke is called again for every term because operator, appendNot, appendNull and value
        // append to the condition they are called on.
        sql.WhereClauses.Condition hasStatus = (sql.WhereClauses.Condition) columnProvider.invoke();
        hasStatus.operator("IS");
        hasStatus.appendNot();
        hasStatus.appendNull();
        sql.SqlQuery.SelectBuilder selectBuilder = (sql.SqlQuery.SelectBuilder) compiledQuery.orderBy(hasStatus);
        // Fixed at DESC regardless of sortOrder, so rows with a status (true) come before rows
        // without one in both directions.
        selectBuilder.orderSuffix = " DESC";
        sql.WhereClauses.Condition isVerified = (sql.WhereClauses.Condition) columnProvider.invoke();
        isVerified.operator("==");
        isVerified.value(Visit.VisitLocationStatus.VERIFIED.getCode());
        // The second key is whether the status equals the VERIFIED code and the third key is the
        // raw status; both follow the requested direction.
        selectBuilder.orderBy(isVerified);
        applyDirection(selectBuilder, sortOrder);
        selectBuilder.orderBy((sql.WhereClauses.Expression) columnProvider.invoke());
        applyDirection(selectBuilder, sortOrder);
    }

    @Override
    public boolean addCondition(FilterableModel filterableModel, sql.SqlQuery.SqlCompiledQuery query, sql.WhereClauses.Condition condition, boolean filteringDisabled) {
        // When filtering is disabled, query.startJoins() is called before the subquery is joined, and the
        // IS NOT NULL filter below is skipped.
        if (filteringDisabled) query.startJoins();

        sql.SqlQuery.SelectBuilder selectBuilder = sql.SqlQuery.select();

        selectBuilder.column("visit_associations", "resource_id");
        selectBuilder.column("visits", "rep_location_verification_status");
        selectBuilder.as("rep_location_verification_status");
        // The model's resource type is selected as a constant column named resource_type, which
        // VerificationStatusReader later reads through resourceTypeColumn.
        selectBuilder.selectLiteral(filterableModel.getResourceType());
        selectBuilder.as("resource_type");
        // Together with the GROUP BY resource_id below, this yields one row per resource carrying
        // its largest visited_at.
        selectBuilder.expr(sql.WhereClauses.max(sql.WhereClauses.column("visits", "visited_at")));

        sql.SqlQuery.JoinRef associationsJoin = ((sql.SqlQuery.SelectQuery) selectBuilder.from("visits")).builder.join("visit_associations");
        sql.WhereClauses.Condition visitCondition = DispatchFunction.buildQueryWithColumns("visit_associations", "visit_id", "==", "visits", "id");
        sql.SqlQuery.SelectBuilder.JoinBuilder associations = (sql.SqlQuery.SelectBuilder.JoinBuilder) associationsJoin;
        associations.onWithArgs(visitCondition);
        // A visit links to a resource only through an association of the model's resource type
        // that is primary (is_primary == 1).
        associations.onWithArgs(DispatchFunction.buildQuery("visit_associations", "resource_type", "=="), filterableModel.getResourceType());
        associations.onWithArgs(DispatchFunction.buildQuery("visit_associations", "is_primary", "=="), 1);
        sql.WhereClauses.Condition notDeleted = DispatchFunction.buildQuery("visits", "deleted_flag", "==");
        sql.SqlQuery.SelectBuilder visitsQuery = associations.builder;
        // Deleted visits are excluded with deleted_flag == 0, where the 0 is passed as an
        // argument.
        visitsQuery.where(notDeleted, 0);
        visitsQuery.groupBy(sql.WhereClauses.column("visit_associations", "resource_id"));

        sql.SqlQuery.SelectBuilder.JoinBuilder k = (sql.SqlQuery.SelectBuilder.JoinBuilder) query.joinSubquery(visitsQuery);
        sql.WhereClauses.Condition resourceCondition = CursorRowMapper.createSlotQueryWithFilter(k, "VisitGeoverificationStatusDataFetcher_visits",
                "VisitGeoverificationStatusDataFetcher_visits", "resource_id", "==");
        // ON VisitGeoverificationStatusDataFetcher_visits.resource_id == the model table's id.
        resourceCondition.setRight(filterableModel.getTableName(), "id");
        k.onWithArgs(resourceCondition);

        // With filtering on, rows whose joined status is NULL are dropped; this is the only filter
        // the method adds, and it still returns false.
        if (!filteringDisabled) {
            sql.WhereClauses.Condition d = sql.WhereClauses.column("VisitGeoverificationStatusDataFetcher_visits", "rep_location_verification_status");
            d.operator("IS");
            d.appendNot();
            d.appendNull();
            k.where(d);
        }

        return false;
    }

    @Override
    public sql.WhereClauses.Expression[] getProjection() {
        return new sql.WhereClauses.Expression[]{
                verificationStatusColumn,
                resourceTypeColumn
        };
    }

    @Override
    public FilterAttribute.AttributeValueFactory parseAttribute(Cursor cursor) {
        return new EnumAttributeReader(VisitGeoverificationStatusAttribute.class, attributeName);
    }

    @Override
    public sql.WhereClauses.Term getTable() {
        // Sorting for this attribute goes through applySortOrder, and getTable throws for every
        // caller.
        throw new UnsupportedOperationException();
    }

    @Override
    public FilterAttribute.QueryResult createResult(SafeCursor cursor, ImmutableSet<Uri> uris, Bundle extras) {
        // The first mapper keys rows by _id through IdColumnReader. The second builds the value
        // through VerificationStatusReader, which returns null when the row has no status.
        return new MappedAttribute<VisitGeoverificationStatusAttribute>(
                attributeName,
                uris,
                cursor.toMap(
                        new CursorMapper(15, IdColumnReader.INSTANCE),
                        new CursorMapper(16, VerificationStatusReader.INSTANCE)
                ));
    }

}
