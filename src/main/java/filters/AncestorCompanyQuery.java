package filters;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.GraphExpression;

import java.util.LinkedHashSet;
import java.util.Set;

import app.filters.FilterQueryFactory;
import app.filters.FilterableModel;
import notification.CompanyRelations;
import sql.SqlQuery;

/**
 * The "ancestors" graph filter: the parent of the company of the filter's node, its parent and so
 * on up the hierarchy.
 */
public final class AncestorCompanyQuery implements FilterQueryFactory {

    public final CompanyRelations parentsRelationProvider;

    public AncestorCompanyQuery(CompanyRelations parentsRelationProvider) {
        this.parentsRelationProvider = parentsRelationProvider;
    }

    @Override
    public SqlQuery createQuery(FilterableModel filterableModel, Filter filter, SQLiteDatabase database) {
        long companyId = ((GraphExpression) filter.getParameter()).getValue().getNode().getId();
        Set<Long> ancestors = new LinkedHashSet<>();
        Long parentId = parentOf(database, companyId);
        // A parent already met ends the walk, so a cycle in the relations stops it.
        while (parentId != null && parentId != companyId && ancestors.add(parentId)) {
            parentId = parentOf(database, parentId);
        }
        return CompanyIdsQuery.withIds(filterableModel.getTable(), ancestors);
    }

    private static Long parentOf(SQLiteDatabase database, long companyId) {
        Cursor cursor = database.rawQuery("SELECT parent_company_id FROM parent_company_relations WHERE company_id = ? AND deleted_flag = 0 AND parent_company_id IS NOT NULL",
                new String[]{String.valueOf(companyId)});
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : null;
        } finally {
            cursor.close();
        }
    }
}
