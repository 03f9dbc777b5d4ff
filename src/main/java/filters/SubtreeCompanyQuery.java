package filters;

import android.database.sqlite.SQLiteDatabase;

import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.GraphExpression;

import java.util.ArrayDeque;
import java.util.LinkedHashSet;
import java.util.Set;

import app.filters.FilterQueryFactory;
import app.filters.FilterableModel;
import sql.SqlQuery;

/**
 * The "subtree" graph filter: the company of the filter's node, its children, their children and
 * so on down the hierarchy.
 */
public final class SubtreeCompanyQuery implements FilterQueryFactory {

    public final SubtreeRelationProvider relationProvider;

    public SubtreeCompanyQuery(SubtreeRelationProvider relationProvider) {
        this.relationProvider = relationProvider;
    }

    @Override
    public SqlQuery createQuery(FilterableModel filterableModel, Filter filter, SQLiteDatabase database) {
        long companyId = ((GraphExpression) filter.getParameter()).getValue().getNode().getId();
        Set<Long> subtree = new LinkedHashSet<>();
        ArrayDeque<Long> toVisit = new ArrayDeque<>();
        toVisit.add(companyId);
        // A company already met is not walked again, so a cycle in the relations ends the walk.
        while (!toVisit.isEmpty()) {
            Long id = toVisit.poll();
            if (subtree.add(id)) {
                toVisit.addAll(this.relationProvider.childIds(database, id));
            }
        }
        return CompanyIdsQuery.withIds(filterableModel.getTable(), subtree);
    }
}
