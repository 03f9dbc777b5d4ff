/*
 * Sales account attribute holding a country value that is shown through a display-name lookup. On
 * top of the sales_accounts join, it left-joins country_display_names under its own alias and
 * exposes the display name when a row matches, falling back to the stored value otherwise.
 * AttributeBase sends projection, table term and result mapping through columnExpression, so
 * overriding it here changes all three.
 */
package app.filters;

import com.selratia.base.telderen.AttributeJson;

import app.adapters.DispatchFunction;
import sql.SqlQuery.SelectBuilder.JoinBuilder;
import sql.SqlQuery.SqlCompiledQuery;
import sql.WhereClauses;
import sql.WhereClauses.Condition;

public final class CountryFilter extends SalesAccountFilter {

    public final String displayNameAlias;
    public final String attributeName2;

    public CountryFilter(String attributeName, String column, AttributeJson.DataType dataType) {
        super(attributeName, column, dataType);
        attributeName2 = column;
        displayNameAlias = buildName("country_display_names", column);
    }

    @Override
    public boolean addCondition(FilterableModel filterableModel, SqlCompiledQuery sqlCompiledQuery, WhereClauses.Condition value, boolean expectWherePresent) {
        // The parent's join must be added first, because the ON condition below names its
        // fetcherAlias.
        super.addCondition(filterableModel, sqlCompiledQuery, value, expectWherePresent);

        final JoinBuilder join = (JoinBuilder) sqlCompiledQuery.left().join("country_display_names");

        join.alias(displayNameAlias);
        // Matches <fetcherAlias>.<column> against the name column of the lookup.
        join.on(
                DispatchFunction.buildQueryWithColumns(
                        fetcherAlias,
                        attributeName2,
                        "==",
                        displayNameAlias,
                        "name"));
        if (!expectWherePresent) {
            // Without a left join only rows with a value are kept
            Condition isNotNull = columnExpression();
            isNotNull.appendKeyword("IS");
            isNotNull.appendNot();
            isNotNull.appendNull();
            sqlCompiledQuery.addWhere(isNotNull);
        }
        return false;
    }

    @Override
    public Condition columnExpression() {
        Condition displayNameExpression = WhereClauses.column(displayNameAlias, "display_name");
        // coalesce picks display_name when the lookup matched and the raw column otherwise.
        // Example: a stored DE with a lookup row shows that row's display_name; with no row it
        // shows DE.
        return WhereClauses.coalesce(displayNameExpression, super.columnExpression());
    }
}
