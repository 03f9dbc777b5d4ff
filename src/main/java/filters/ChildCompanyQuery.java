/*
 * Builds the "children" query: it reads the company id from the filter's graph node, fetches that
 * company's direct child ids, and turns them into an id query on the model's table.
 */
package filters;

import android.database.sqlite.SQLiteDatabase;

import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.GraphExpression;

import app.filters.FilterQueryFactory;
import app.filters.FilterableModel;
import sql.SqlQuery;

/**
 * The "children" graph filter: the companies whose parent is the company of the filter's node.
 */
public final class ChildCompanyQuery implements FilterQueryFactory {

    public final SubtreeRelationProvider relationProvider = new SubtreeRelationProvider();

    @Override
    public SqlQuery createQuery(FilterableModel filterableModel, Filter filter, SQLiteDatabase database) {
        long companyId = ((GraphExpression) filter.getParameter()).getValue().getNode().getId();
        // Only one level is read, unlike SubtreeCompanyQuery's walk; a company with no children
        // gives an empty id list.
        return CompanyIdsQuery.withIds(filterableModel.getTable(), this.relationProvider.childIds(database, companyId));
    }
}
