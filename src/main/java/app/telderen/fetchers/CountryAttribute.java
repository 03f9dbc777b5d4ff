/*
 * Sorts deals by a readable country name rather than the stored code. addCondition first lets
 * DealAddressAttribute add its contacts join. It then joins country_display_names under its own
 * alias, matching the contact's country to the table's name column. columnExpression yields
 * display_name and falls back to the inherited column when that is null.
 */
package app.telderen.fetchers;

import com.selratia.base.telderen.AttributeJson;

import app.adapters.DispatchFunction;
import app.filters.FilterableModel;
import sql.SqlQuery.SelectBuilder.JoinBuilder;

/**
 * This class allows for sorting by country name instead of a country
 * code, by joining the country_display_names table.
 */
public final class CountryAttribute extends DealAddressAttribute {
    public final String countryColumn;
    public final String displayNamesTable;

    public CountryAttribute(AttributeJson.DataType dataType) {
        super("country", "country", dataType);
        countryColumn = "country";
        // Both the ON clause and columnExpression refer to the display table only through this
        // alias.
        displayNamesTable = buildName("country_display_names", "country");
    }

    @Override
    public final boolean addCondition(FilterableModel filterableModel, sql.SqlQuery.SqlCompiledQuery parentQuery, sql.WhereClauses.Condition filterCondition, boolean isAscending) {
        // The parent join runs first because the ON clause below reads the country column under
        // the fetcherTableName alias.
        super.addCondition(filterableModel, parentQuery, filterCondition, isAscending);

        final JoinBuilder join = (JoinBuilder) parentQuery.startJoins().join("country_display_names");
        join.as(displayNamesTable);
        join.onWithArgs(DispatchFunction.buildQueryWithColumns(
                fetcherTableName,
                countryColumn,
                "==",
                displayNamesTable,
                "name"));

        // Descending order drops rows whose coalesced country is null, e.g. a deal whose contact
        // has neither a display name nor a code.
        if (!isAscending) {
            final sql.WhereClauses.Condition columnId = this.columnExpression();
            columnId.operator("IS");
            columnId.appendNot();
            columnId.appendNull();
            parentQuery.where(columnId);
        }

        return false;
    }

    @Override
    public final sql.WhereClauses.Condition columnExpression() {
        return sql.WhereClauses.coalesce(sql.WhereClauses.column(displayNamesTable, "display_name"), super.columnExpression());
    }
}
