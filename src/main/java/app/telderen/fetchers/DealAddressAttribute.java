/*
 * Joins the contacts table to the deals query under an alias named after the address column. The
 * join matches the alias id to deals.deal_account_id and keeps only rows whose deleted_flag is 0.
 * tableName returns that alias so subclasses and callers can address its columns.
 */
package app.telderen.fetchers;

import com.selratia.base.telderen.AttributeJson;

import app.filters.AttributeBase;
import app.filters.FilterableModel;
import agenda.CursorRowMapper;
import sql.SqlQuery.SelectBuilder.JoinBuilder;

public class DealAddressAttribute extends AttributeBase {
    public final String fetcherTableName;

    public DealAddressAttribute(String attribute, String column, AttributeJson.DataType dataType) {
        super(attribute, column, dataType);
        // Example: column country gives the alias DealAddressFetcher_country, so each address
        // column gets its own contacts join name.
        fetcherTableName = "DealAddressFetcher_".concat(column);
    }

    @Override
    public boolean addCondition(FilterableModel filterableModel, sql.SqlQuery.SqlCompiledQuery parentQuery, sql.WhereClauses.Condition filterCondition, boolean isAscending) {
        // startJoins is called only for ascending order; the contacts join is added in both cases.
        if (isAscending) {
            parentQuery.startJoins();
        }
        final JoinBuilder join = (JoinBuilder) parentQuery.join("contacts");
        final sql.WhereClauses.Condition accountId = CursorRowMapper.createSlotQueryWithFilter(join, fetcherTableName, fetcherTableName, "id", "==");
        accountId.setRight("deals", "deal_account_id");
        join.onWithArgs(accountId);
        final sql.WhereClauses.Condition deletedFlag = sql.WhereClauses.column(fetcherTableName, "deleted_flag");
        deletedFlag.operator("==");
        deletedFlag.expression.append(Integer.toString(0));
        join.onWithArgs(deletedFlag);

        return false;
    }

    @Override
    public final String tableName() {
        return fetcherTableName;
    }
}
