/*
 * Supplies a resource's last visit summary as an attribute. addCondition builds a subquery over
 * visits joined to visit_associations and grouped by resource_id. That subquery is joined to the
 * resource table under the alias VisitSummaryDataFetcher_visits. The projection, the ordering and
 * the result all read summary through that alias. createResult maps each row's _id to its summary
 * using the two extractor singletons.
 */
package app.telderen.fetchers;

import static conditions.ColumnConditions.buildQuery;
import static conditions.ColumnConditions.buildQueryWithColumns;
import static sql.SqlQuery.select;
import static sql.WhereClauses.column;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.collect.ImmutableSet;

import agenda.CursorRowMapper;
import app.filters.FilterAttribute;
import app.filters.FilterableModel;
import app.filters.StringAttributeFactory;
import app.filters.ValueToStringConverter;
import cursors.SafeCursor;
import sql.SqlQuery.SelectQuery;
import sql.SqlQuery.SelectQuery.JoinBuilder;
import sql.SqlQuery.SqlCompiledQuery;
import sql.WhereClauses;
import sql.WhereClauses.Collation;
import sql.WhereClauses.Condition;
import sql.WhereClauses.Expression;
import sql.WhereClauses.Ordering;

public final class VisitSummaryFetcher extends FilterAttribute {
    public static final Condition VISIT_SUMMARY = column("VisitSummaryDataFetcher_visits", "summary");

    public VisitSummaryFetcher() {
        super("last_visit_summary");
    }

    @Override
    public final boolean addCondition(FilterableModel resource, SqlCompiledQuery builder, Condition query, boolean joinHasBeenRequested) {
        // When a join was already requested, the builder is reset before the subquery join is
        // added.
        if (joinHasBeenRequested) {
            builder.reset();
        }

        // One summary row per resource, taken from its primary, non-deleted visits
        SelectQuery visitsQuery = select();
        visitsQuery.selectColumn("visit_associations", "resource_id");
        visitsQuery.selectColumn("visits", "summary");
        // The selected summary column gets the name "summary", which is what the outer
        // VISIT_SUMMARY and getTable refer to.
        visitsQuery.selectAlias("summary");
        // Rows are ordered by visited_at ascending ahead of the grouping by resource_id.
        visitsQuery.orderBy(WhereClauses.ascending(column("visits", "visited_at")));
        JoinBuilder join = (JoinBuilder) visitsQuery.from("visits").join("visit_associations");
        Condition joinCondition = buildQueryWithColumns("visit_associations", "visit_id", "==", "visits", "id");
        // Both sides are columns, so no arguments are bound.
        join.on(joinCondition, new Object[0]);
        // The association must match the resource's type (bound as a parameter) and have
        // is_primary equal to 1. The visit must have deleted_flag equal to 0.
        join.on(buildQuery("visit_associations", "resource_type", "=="), resource.getResourceType());
        join.on(buildQuery("visit_associations", "is_primary", "=="), 1);
        visitsQuery.where(buildQuery("visits", "deleted_flag", "=="), 0);
        visitsQuery.groupBy(column("visit_associations", "resource_id"));
        // The subquery is attached to the outer builder as a join. The alias given in the next
        // step must match VISIT_SUMMARY's qualifier.
        JoinBuilder preparedVisitsQuery = (JoinBuilder) builder.prepare(visitsQuery);

        Condition visitsJoinCondition = CursorRowMapper.createSlotQueryWithFilter(preparedVisitsQuery, "VisitSummaryDataFetcher_visits", "VisitSummaryDataFetcher_visits", "resource_id", "==");
        // Each grouped resource_id is matched to the outer resource table's id. Resources without
        // a qualifying visit depend on the join type for whether they keep a row.
        visitsJoinCondition.setRightColumn(resource.getResourceTable(), "id");
        preparedVisitsQuery.on(visitsJoinCondition);

        // This always returns false; the filter query is not used.
        return false;
    }

    @Override
    public final Expression[] getProjection() {
        return new Expression[]{VISIT_SUMMARY};
    }

    @Override
    public final AttributeValueFactory parseAttribute(Cursor cursor) {
        return new StringAttributeFactory(attributeName);
    }

    @Override
    public final Collation getNullOrdering() {
        return Collation.LOCALIZED;
    }

    @Override
    public final Ordering getTable() {
        return column("VisitSummaryDataFetcher_visits", "summary");
    }

    @Override
    public final QueryResult createResult(SafeCursor cursor, ImmutableSet<Uri> uris, Bundle extras) {
        String attrName = attributeName;
        // Keys come from VisitIdExtractor (the _id column) and values from VisitSummaryExtractor
        // (the summary column).
        return new ValueToStringConverter(attrName, uris, cursor.toMap(new CursorMapper(19, VisitIdExtractor.INSTANCE), new CursorMapper(20, VisitSummaryExtractor.INSTANCE)), 0);
    }
}
