/*
 * Supplies the last-visit-date attribute for leads and contacts. A static subquery over
 * non-deleted visits selects each resource's id, type and MAX(visited_at), exposed as
 * LAST_VISIT_TIME. addCondition joins that subquery to the model's table by id and resource type.
 * LAST_VISIT_TIME is both the projection and the sort term, and cursor rows are mapped by _id into
 * DateFilterValue values.
 */
package app.telderen.fetchers;

import cursors.SafeCursor;
import cursors.SortOrder;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.collect.ImmutableSet;

import agenda.CursorRowMapper;
import app.adapters.DispatchFunction;
import app.filters.DateFilterValue;
import app.filters.EnumAttributeReader;
import app.filters.FilterAttribute;
import app.filters.FilterableModel;
import app.filters.MappedAttribute;

public final class LastVisitDateFetcher extends FilterAttribute {
    /**
     * Static initialisers run in textual order, so INSTANCE is built before the column and query
     * below are assigned; the constructor must not read them.
     */
    public static final LastVisitDateFetcher INSTANCE = new LastVisitDateFetcher("last_visit_date");

    public static final sql.WhereClauses.Condition lastVisitDateColumn = sql.WhereClauses.column("VisitDateDataFetcher", "LAST_VISIT_TIME");

    public static final sql.SqlQuery.SqlCompiledQuery lastVisitDateQuery;

    static {
        sql.SqlQuery.SelectBuilder builder = sql.SqlQuery.select();
        builder.column("visit_associations", "resource_id");
        builder.column("visit_associations", "resource_type");
        // The selected time is wrapped by sql.WhereClauses.p and exposed as LAST_VISIT_TIME, the column read
        // through lastVisitDateColumn.
        builder.expr(sql.WhereClauses.max(sql.WhereClauses.column("visits", "visited_at")));
        builder.as("LAST_VISIT_TIME");
        sql.SqlQuery.FromClause from = builder.from("visits");
        sql.WhereClauses.Condition notDeleted = sql.WhereClauses.column("visits", "deleted_flag");
        notDeleted.operator("==");
        // The filter is visits.deleted_flag == 0, with the 0 written into the SQL text.
        notDeleted.expression.append(String.valueOf(0));
        // The FROM clause is cast back to its select query to reach the builder that receives the
        // WHERE.
        sql.SqlQuery.SelectBuilder selectBuilder = ((sql.SqlQuery.SelectQuery) from).builder;
        selectBuilder.where(notDeleted);

        lastVisitDateQuery = VisitResourceQuery.perResource(selectBuilder);
    }

    public LastVisitDateFetcher(String attributeName) {
        super(attributeName);
    }

    @Override
    public boolean addCondition(FilterableModel filterableModel, sql.SqlQuery.SqlCompiledQuery query, sql.WhereClauses.Condition condition, boolean filteringDisabled) {
        // Any model other than LEAD or CONTACT is rejected with IllegalArgumentException before
        // the query is touched.
        if (filterableModel != FilterableModel.LEAD && filterableModel != FilterableModel.CONTACT) {
            throw new IllegalArgumentException("Failed requirement.");
        }

        sql.SqlQuery.SelectBuilder.JoinBuilder join = (sql.SqlQuery.SelectBuilder.JoinBuilder) query.startJoins().joinSubquery(lastVisitDateQuery);
        sql.WhereClauses.Condition resourceCondition = CursorRowMapper.createSlotQueryWithFilter(join, "VisitDateDataFetcher", "VisitDateDataFetcher", "resource_id", "==");
        // ON VisitDateDataFetcher.resource_id == the model table's id.
        resourceCondition.setRight(filterableModel.getTableName(), "id");
        join.onWithArgs(resourceCondition);
        // The second ON test compares resource_type with the model's resource type, passed as a
        // bound argument, so rows of another resource kind with the same id do not match.
        join.onWithArgs(DispatchFunction.buildQuery("VisitDateDataFetcher", "resource_type", "=="), filterableModel.getResourceType());


        return false;
    }

    @Override
    public sql.WhereClauses.Expression[] getProjection() {
        return new sql.WhereClauses.Expression[]{lastVisitDateColumn};
    }

    @Override
    public FilterAttribute.AttributeValueFactory parseAttribute(Cursor cursor) {
        return new EnumAttributeReader(DateFilterValue.class, attributeName);
    }

    @Override
    public sql.WhereClauses.Term getTable() {
        return lastVisitDateColumn;
    }

    @Override
    public FilterAttribute.QueryResult createResult(SafeCursor cursor, ImmutableSet<Uri> uris, Bundle extras) {
        return new MappedAttribute<DateFilterValue>(
                attributeName,
                uris,
                cursor.toMap(new SortOrder("_id", 2), new CursorRowMapper(29))
        );
    }
}
