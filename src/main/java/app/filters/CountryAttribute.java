package app.filters;

import com.selratia.base.telderen.AttributeJson;
import app.adapters.DispatchFunction;
import sql.SqlQuery;
import sql.WhereClauses;

/**
 * Filters on a lead's country address field, reading the human-readable name from
 * country_display_names when one exists. It falls back to the raw country value when there is
 * none. The base condition from the superclass is kept, and a left join to the display-name table
 * is added under its own alias. When the fetcher is not a null check, the query also requires the
 * resolved value to be non-null.
 */
public final class CountryAttribute extends LeadAddressFieldFetcher {

    public final String countryColumn = "country";
    /**
     * This works out to country_display_names_country, which is used both as the join alias and in
     * columnExpression.
     */
    public final String displayNamesAlias = joinAlias("country_display_names", "country");

    public CountryAttribute(AttributeJson.DataType type) {
        super("country", "country", type);
    }

    /**
     * The alias a joined table takes for one column, such as country_display_names_country, so it
     * cannot clash with another join of the same table.
     */
    public static String joinAlias(String table, String column) {
        return table + "_" + column;
    }

    @Override
    public boolean addCondition(FilterableModel model, SqlQuery.SqlCompiledQuery builder, WhereClauses.Condition condition, boolean isNullFetcher) {
        // The superclass condition is added first, and the display-name join and the extra WHERE
        // are then added to the same builder.
        super.addCondition(model, builder, condition, isNullFetcher);

        final SqlQuery.SelectBuilder.JoinBuilder join = (SqlQuery.SelectBuilder.JoinBuilder) builder.left().join("country_display_names");
        join.as(displayNamesAlias);
        // A country value is matched to a display-name row by equal name. tableAlias comes from
        // the superclass.
        join.on(DispatchFunction.buildQueryWithColumns(tableAlias, countryColumn, "==", displayNamesAlias, "name"));

        // For ordinary filters, rows where both the display name and the raw country are null are
        // dropped. Null-check filters skip this so that they can still match empty countries.
        if (!isNullFetcher) {
            WhereClauses.Condition isNullCondition = columnExpression();
            isNullCondition.op("IS");
            isNullCondition.not();
            isNullCondition.nullLiteral();
            builder.where(isNullCondition);
        }

        return false;
    }

    @Override
    public final WhereClauses.Condition columnExpression() {
        // Every other use of this attribute goes through this override, so comparisons see the
        // display name when one is found and the base column value otherwise.
        return WhereClauses.coalesce(WhereClauses.column(displayNamesAlias, "display_name"), super.columnExpression());
    }
}
