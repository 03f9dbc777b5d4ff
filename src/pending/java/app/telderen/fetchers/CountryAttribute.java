package app.telderen.fetchers;

import com.selratia.base.telderen.AttributeJson;

import app.adapters.DispatchFunction;
import filters.FilterableModel;
import yk.e_2$r_2$c;

/**
 * This class allows for sorting by country name instead of a country
 * code, by joining the country_display_names table.
 */
public final class CountryAttribute extends DealAddressAttribute {
    public final String countryColumn;
    public final String displayNamesTable;

    /**
     * Wraps the country column of the deal address and adds a display-name join on top of it.
     */
    public CountryAttribute(AttributeJson.DataType dataType) {
        super("country", "country", dataType);
        countryColumn = "country";
        displayNamesTable = buildAlias("country_display_names", "country");
    }

    @Override
    public final boolean addCondition(FilterableModel filterableModel, yk.e_2.q_2 parentQuery, yk.b_2.b_3 filterCondition, boolean isAscending) {
        // The parent's contacts join must run first because the display-name join reads
        // fetcherTableName.
        super.addCondition(filterableModel, parentQuery, filterCondition, isAscending);

        final e_2$r_2$c join = (e_2$r_2$c) parentQuery.j().l("country_display_names");
        join.z(displayNamesTable);
        join.A(DispatchFunction.buildQueryWithColumns(
                fetcherTableName,
                countryColumn,
                "==",
                displayNamesTable,
                "name"));

        // For descending sorts the query keeps only rows whose country expression is not null, so
        // records without a country are dropped.
        if (!isAscending) {
            final yk.b_2.b_3 columnId = this.columnExpression();
            columnId.j("IS");
            columnId.y();
            columnId.A();
            parentQuery.x(columnId);
        }

        return false;
    }

    @Override
    public final yk.b_2.b_3 columnExpression() {
        // The display name is used when one exists and the raw country value is used as the
        // fallback.
        return yk.b_2.b(yk.b_2.d(displayNamesTable, "display_name"), super.columnExpression());
    }
}
