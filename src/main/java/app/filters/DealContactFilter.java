/*
 * Selects distinct deal ids by joining each deal to the contacts row named by its deal_account_id
 * and testing one contacts column against the filter. DealContactParameter declares ANY, CONTAINS
 * and ISNULL as its operators.
 */
package app.filters;

import android.database.sqlite.SQLiteDatabase;

import com.selratia.base.provider.handlers.ValueMapper;
import com.selratia.base.telderen.Filter;

import java.util.EnumSet;

import app.adapters.DispatchFunction;

import sql.SqlQuery;
import sql.WhereClauses;

public final class DealContactFilter implements FilterQueryFactory {
    /**
     * Column of the contacts table that the condition tests; it fills the column slot of
     * ColumnFilter.
     */
    public final String contactsAlias;

    public DealContactFilter(String str) {
        this.contactsAlias = str;
    }

    @Override // app.filters.FilterQueryFactory
    public final SqlQuery createQuery(FilterableModel filterableModel, Filter filter, SQLiteDatabase database) {
        // A fresh parameter visitor per call binds the condition to the contacts column held in
        // contactsAlias.
        WhereClauses.Expression expression = filter.getParameter().accept(new DealContactParameter("contacts", this.contactsAlias));
        SqlQuery.SelectBuilder selectBuilder = ((SqlQuery.SelectQuery) ValueMapper.buildFilter("deals", "_id", "deals")).builder;
        // Distinct keeps each deal id once in the result.
        selectBuilder.distinct();
        SqlQuery.JoinRef g6 = selectBuilder.join("contacts");
        // The join condition is deals.deal_account_id == contacts.id, so each deal is tested
        // against the contact row its deal_account_id refers to.
        WhereClauses.Condition buildQueryWithColumns = DispatchFunction.buildQueryWithColumns("deals", "deal_account_id", "==", "contacts", "id");
        Object[] objArr = new Object[0];
        SqlQuery.SelectBuilder.JoinBuilder l9 = (SqlQuery.SelectBuilder.JoinBuilder) g6;
        l9.on(buildQueryWithColumns, objArr);
        SqlQuery.SelectBuilder whereBuilder = l9.builder;
        whereBuilder.where(expression, new Object[0]);
        return whereBuilder.build();
    }

    public static final class DealContactParameter extends ColumnFilter {
        public DealContactParameter(String str, String str2) {
            super(str, str2);
        }

        @Override // app.filters.ColumnFilter
        public final EnumSet<ColumnFilter.FilterOperator> supportedOperators() {
            return EnumSet.of(ColumnFilter.FilterOperator.ANY, ColumnFilter.FilterOperator.CONTAINS, ColumnFilter.FilterOperator.ISNULL);
        }
    }
}
