/*
 * Exposes the outcome of the latest visit for a lead or contact. A static subquery selects from
 * visits whose deleted_flag is 0, joined to visit_outcomes on outcome_id. It takes resource id and
 * type, outcome id, name and position, and the maximum visited_at. The builder is then passed to
 * VisitResourceQuery.perResource. addCondition joins that compiled query under the alias
 * TalvaVioDataFetcher, matching resource_id and resource_type against the filtered model. Rows are
 * sorted by outcome position, and createResult maps each row, keyed by _id, through ValueMapper.
 */
package app.telderen.fetchers;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.collect.ImmutableSet;

import app.filters.EnumAttributeReader;
import app.filters.FilterAttribute;
import app.filters.FilterableModel;
import app.filters.MappedAttribute;
import app.filters.TalvaVioAttributeData;
import app.adapters.DispatchFunction;

import agenda.CursorRowMapper;
import cursors.SafeCursor;
import cursors.SortOrder;
import sql.SqlQuery;
import sql.WhereClauses;

public final class TalvaVioColumn extends FilterAttribute {
    public static final WhereClauses.Condition OUTCOME_ID_COLUMN = WhereClauses.qualifiedColumn("TalvaVioDataFetcher", "outcome_id");
    public static final WhereClauses.Condition OUTCOME_NAME_COLUMN = WhereClauses.qualifiedColumn("TalvaVioDataFetcher", "name");
    public static final WhereClauses.Condition OUTCOME_POSITION_COLUMN = WhereClauses.qualifiedColumn("TalvaVioDataFetcher", "position");
    /**
     * Assigned once in the static block and shared by every instance, so each addCondition call
     * joins the same compiled subquery.
     */
    public static final SqlQuery.SqlCompiledQuery talvaVioQuery;
    /**
     * The static field is declared after talvaVioQuery but created before the static block
     * runs, so its constructor must not read talvaVioQuery.
     */
    public static final TalvaVioColumn VISIT_OUTCOME_QUERY = new TalvaVioColumn("last_visit_outcome");

    static {
        SqlQuery.SelectBuilder selectBuilder = SqlQuery.select();
        selectBuilder.column("visit_associations", "resource_id");
        selectBuilder.column("visit_associations", "resource_type");
        selectBuilder.column("visits", "outcome_id");
        // The latest visit is picked by selecting max(visited_at); the alias LAST_VISIT_TIME
        // names that aggregate.
        SqlQuery.SelectBuilder withLastVisit = (SqlQuery.SelectBuilder) selectBuilder.column("visit_outcomes", "name").column("visit_outcomes", "position").column(WhereClauses.max(WhereClauses.qualifiedColumn("visits", "visited_at")));
        withLastVisit.alias("LAST_VISIT_TIME");
        SqlQuery.SelectQuery fromVisits = (SqlQuery.SelectQuery) withLastVisit.from("visits");
        WhereClauses.Condition notDeleted = WhereClauses.qualifiedColumn("visits", "deleted_flag");
        notDeleted.operator("==");
        // The 0 is appended directly into the SQL text, so this filter carries no bound argument,
        // which is why the where call passes an empty argument array.
        notDeleted.sql.append(Integer.valueOf(0).toString());
        SqlQuery.SelectBuilder visitsQuery = fromVisits.selectBuilder;
        visitsQuery.where(notDeleted, new Object[0]);
        SqlQuery.SelectBuilder.JoinBuilder join = (SqlQuery.SelectBuilder.JoinBuilder) visitsQuery.join("visit_outcomes");
        // Joins each visit to its outcome by matching visits.outcome_id with visit_outcomes.id,
        // which supplies the name and position columns selected above.
        join.addWhere(DispatchFunction.buildQueryWithColumns("visits", "outcome_id", "==", "visit_outcomes", "id"), new Object[0]);
        talvaVioQuery = VisitResourceQuery.perResource(join.builder);
    }

    public TalvaVioColumn(String str) {
        super(str);
    }

    @Override // app.filters.FilterAttribute
    public final boolean addCondition(FilterableModel filterableModel, SqlQuery.SqlCompiledQuery query, WhereClauses.Condition condition, boolean isRefactorOrDebug) {
        // Only LEAD and CONTACT are accepted, and any other model throws before the query is
        // changed; the model's table name and resource type are both used below to match rows.
        if (!(filterableModel == FilterableModel.LEAD || filterableModel == FilterableModel.CONTACT)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        SqlQuery.SelectBuilder.JoinBuilder join = ((SqlQuery.SelectBuilder.JoinBuilder) query.getBuilder().joinCompiled(talvaVioQuery));
        WhereClauses.Condition whereQuery = CursorRowMapper.createSlotQueryWithFilter(join, "TalvaVioDataFetcher", "TalvaVioDataFetcher", "resource_id", "==");
        // The subquery's resource_id is matched against the id column of the model's own table,
        // for example the contacts table when the model is CONTACT.
        whereQuery.setRight(filterableModel.getTableName(), "id");
        join.addWhere(whereQuery);
        // The model's resource type is bound as an argument, so a visit attached to a different
        // kind of resource with the same id does not match.
        join.addWhere(DispatchFunction.buildQuery("TalvaVioDataFetcher", "resource_type", "=="), filterableModel.getResourceType());
        return false;
    }

    @Override // app.filters.FilterAttribute
    public final WhereClauses.Expression[] getProjection() {
        return new WhereClauses.Expression[]{OUTCOME_ID_COLUMN, OUTCOME_NAME_COLUMN, OUTCOME_POSITION_COLUMN};
    }

    @Override // app.filters.FilterAttribute
    public final FilterAttribute.AttributeValueFactory parseAttribute(Cursor c) {
        return new EnumAttributeReader(TalvaVioAttributeData.class, this.attributeName);
    }

    @Override // app.filters.FilterAttribute
    public final WhereClauses.SortKey getTable() {
        // Outcomes sort by their configured position rather than by name.
        return OUTCOME_POSITION_COLUMN;
    }

    @Override // app.filters.FilterAttribute
    public final FilterAttribute.QueryResult createResult(SafeCursor cursor, ImmutableSet<Uri> uri, Bundle extras) {
        return new MappedAttribute<>(this.attributeName, uri, cursor.toMap(new SortOrder("_id", 2), new ValueMapper(0)));
    }
}
