/*
 * Filters and projects a contact's country through a join to country_display_names. The join
 * matches contacts.country against the joined name column. addCondition sets up the join, and
 * columnExpression supplies the value to use: the display name when a row matched, otherwise the
 * base column.
 */
package app.telderen.fetchers;

import static conditions.ColumnConditions.buildQueryWithColumns;
import static sql.WhereClauses.column;

import com.selratia.base.telderen.AttributeJson;

import app.filters.AttributeBase;
import app.filters.FilterableModel;
import sql.SqlQuery.SelectQuery.JoinBuilder;
import sql.SqlQuery.SqlCompiledQuery;
import sql.WhereClauses;
import sql.WhereClauses.Condition;

public final class CountryFetcher extends AttributeBase {
    public final String contactsTable = "contacts";
    public final String countryColumn = "country";
    public final String displayNamesTable = buildName("country_display_names", countryColumn);

    public CountryFetcher() {
        super("country", "country", AttributeJson.DataType.STRING);
    }

    @Override
    public final boolean addCondition(FilterableModel resource, SqlCompiledQuery builder, Condition query, boolean joinHasBeenRequested) {
        // The join is aliased with displayNamesTable so that the ON condition and columnExpression
        // can both qualify columns with that one alias.
        final JoinBuilder joinBuilder = (JoinBuilder) builder.reset().join("country_display_names");
        joinBuilder.alias(displayNamesTable);
        final Condition countryNameCondition = buildQueryWithColumns(contactsTable, countryColumn, "==",
                displayNamesTable, "name");

        joinBuilder.on(countryNameCondition);

        // The WHERE filter is added only when no join was requested. It applies the IS operator,
        // negated and with a null operand, to the coalesced country, so rows with neither a
        // display name nor a base value are dropped.
        if(!joinHasBeenRequested) {
            final Condition whereClause = columnExpression();
            whereClause.setOperator("IS");
            whereClause.negate();
            whereClause.setNull();

            builder.addWhere(whereClause);
        }

        // Both branches return false; the filter query passed in is not used here.
        return false;
    }

    @Override
    public final Condition columnExpression() {
        // The joined display_name comes first, and the base attribute's column is the fallback
        // when no display row matched.
        return WhereClauses.coalesce(column(displayNamesTable, "display_name"), super.columnExpression());
    }

    @Override
    public final String tableName() {
        return contactsTable;
    }
}
