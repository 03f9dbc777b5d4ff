package app.telderen.fetchers;

import com.selratia.base.telderen.AttributeJson;

import app.filters.AttributeBase;
import filters.FilterableModel;
import queries.QueryFunctions;
import yk.e_2$r_2$c;

/**
 * Joins the contacts row named by deals.deal_account_id, under an alias built from the column
 * name.
 */
public class DealAddressAttribute extends AttributeBase {
    public final String fetcherTableName;

    public DealAddressAttribute(String attribute, String column, AttributeJson.DataType dataType) {
        super(attribute, column, dataType);
        // An attribute on column "country" uses the alias DealAddressFetcher_country.
        fetcherTableName = "DealAddressFetcher_".concat(column);
    }

    @Override
    public boolean addCondition(FilterableModel filterableModel, yk.e_2.q_2 parentQuery, yk.b_2.b_3 filterCondition, boolean isAscending) {
        if (isAscending) {
            parentQuery.j();
        }
        final e_2$r_2$c join = (e_2$r_2$c) parentQuery.l("contacts");
        final yk.b_2.b_3 accountId = QueryFunctions.joinColumn(join, fetcherTableName, fetcherTableName, "id", "==");
        accountId.k("deals", "deal_account_id");
        join.A(accountId);
        // Only contacts whose deleted_flag is 0 are matched.
        final yk.b_2.b_3 deletedFlag = yk.b_2.d(fetcherTableName, "deleted_flag");
        deletedFlag.j("==");
        deletedFlag.a.append(Integer.toString(0));
        join.A(deletedFlag);

        return false;
    }

    @Override
    public final String attributeName() {
        // Returns the join alias rather than the attribute name.
        return fetcherTableName;
    }
}
