/*
 * Builds a query that returns the _id of each organisation contact whose parent-company name
 * passes the filter. The contacts table is joined to a subquery over parent_company_relations that
 * yields company_id and a resolved parent-company name. That join matches contacts.id to the
 * subquery's company_id and also requires contacts.is_organisation to be 1. The filter parameter
 * is then turned into the WHERE clause by the parentCompanyAliases visitor, which points at the
 * subquery's alias and name column.
 */
package app.filters;

import android.database.sqlite.SQLiteDatabase;

import agenda.CursorRowMapper;
import app.adapters.DispatchFunction;
import com.selratia.base.telderen.Filter;
import sql.SqlQuery;
import sql.WhereClauses;

public final class ContactParentCompanyQuery implements FilterQueryFactory {

    /**
     * The table and column given here must match the alias given to the joined subquery and the
     * name set on its resolved-name expression, or the WHERE clause will point at nothing. Only
     * ISNULL and CONTAINS are supported by this column filter.
     */
    public final ParentCompanyAliasOptions parentCompanyAliases = new ParentCompanyAliasOptions("parent_company_alias", "parent_company_name_alias");

    @Override
    public SqlQuery createQuery(FilterableModel filterableModel, Filter filter, SQLiteDatabase database) {
        final SqlQuery.SelectBuilder builder = SqlQuery.select();
        builder.tableColumn("contacts", "_id");
        final SqlQuery.SelectBuilder contactsQuery = ((SqlQuery.FromStepImpl) builder.from("contacts")).builder;
        contactsQuery.left();

        final SqlQuery.SelectBuilder relationsBuilder = SqlQuery.select();
        relationsBuilder.tableColumn("parent_company_relations", "company_id");
        // This prefers the name of the contact whose id equals parent_company_id and falls back to
        // the stored parent_company_name when that joined contact row has no name. For example, a
        // relation whose parent id matches no contact yields its own parent_company_name.
        relationsBuilder.expression(
                WhereClauses.coalesce(
                WhereClauses.column("contacts", "name"),
                WhereClauses.column("parent_company_relations", "parent_company_name")));
        relationsBuilder.as("parent_company_name_alias");
        final SqlQuery.SelectBuilder relationsQuery = ((SqlQuery.FromStepImpl) relationsBuilder.from("parent_company_relations")).builder;
        relationsQuery.left();
        final SqlQuery.JoinRef joinRef = relationsQuery.join("contacts");
        final SqlQuery.SelectBuilder.JoinBuilder relationsJoin = (SqlQuery.SelectBuilder.JoinBuilder) joinRef;
        relationsJoin.on(DispatchFunction.buildQueryWithColumns("contacts", "id", "==", "parent_company_relations", "parent_company_id"), new Object[0]);

        final SqlQuery.SelectBuilder.JoinBuilder joinBuilder = (SqlQuery.SelectBuilder.JoinBuilder) contactsQuery.joinQuery(relationsJoin.build());
        // Together with the next call, this forms the join condition contacts.id ==
        // parent_company_alias.company_id against the aliased subquery.
        final WhereClauses.Condition condition = CursorRowMapper.createSlotQueryWithFilter(joinBuilder, "parent_company_alias", "contacts", "id", "==");
        condition.column("parent_company_alias", "company_id");
        joinBuilder.on(condition);

        // A second ON term with bound value 1 limits matches to rows flagged as organisations.
        joinBuilder.on(DispatchFunction.buildQuery("contacts", "is_organisation", "=="), 1);

        final WhereClauses.Expression expression = filter.getParameter().accept(parentCompanyAliases);
        final SqlQuery.SelectBuilder query = joinBuilder.builder;
        // The WHERE clause is applied to the outer builder that owns the join, so it filters the
        // joined rows.
        query.where(expression, new Object[0]);

        return query.build();
    }
}
