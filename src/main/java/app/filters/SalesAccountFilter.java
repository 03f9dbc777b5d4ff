/*
 * Filter attribute read from a column of sales_accounts. That table is joined to contacts under an
 * alias built from the column name, and the alias also serves as the attribute's table name.
 */
package app.filters;

import com.selratia.base.telderen.AttributeJson;

import agenda.CursorRowMapper;
import sql.SqlQuery.SelectBuilder.JoinBuilder;
import sql.SqlQuery.SqlCompiledQuery;
import sql.WhereClauses;
import sql.WhereClauses.Condition;

public class SalesAccountFilter extends AttributeBase {

    public final String fetcherAlias;

    public SalesAccountFilter(String attributeName, String column, AttributeJson.DataType dataType) {
        super(attributeName, column, dataType);
        // A hyphen would be read as minus in an unquoted SQL alias, so it becomes an underscore:
        // column custom-tier gives SalesAccountFieldFetcher_custom-tier →
        // SalesAccountFieldFetcher_custom_tier. Each column gets its own alias, so several such
        // attributes can be joined in one query.
        fetcherAlias = "SalesAccountFieldFetcher_" + column.replaceAll("-", "_");
    }

    @Override
    public boolean addCondition(FilterableModel filterableModel, SqlCompiledQuery sqlCompiledQuery, WhereClauses.Condition value, boolean expectWherePresent) {
        // The left join is requested only when a WHERE clause is expected to follow, so contacts
        // without an account row are kept. Otherwise the join drops them.
        if (expectWherePresent) {
            sqlCompiledQuery.left();
        }

        final JoinBuilder join = (JoinBuilder) sqlCompiledQuery.join("sales_accounts");
        final Condition slotQuery = CursorRowMapper.createSlotQueryWithFilter(join, fetcherAlias, fetcherAlias, "contact_id", "==");
        // Completes the ON condition as <alias>.contact_id == contacts.id.
        slotQuery.appendColumn("contacts", "id");
        join.on(slotQuery);

        return false;
    }

    @Override
    public final String tableName() {
        return fetcherAlias;
    }

}
