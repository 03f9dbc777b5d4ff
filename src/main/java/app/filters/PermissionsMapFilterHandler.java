/*
 * Builds an id query for a permissions-map filter on leads or deals. The filter's parameter yields
 * a PermissionsMapValue, from which the provider derives owner ids and direct entity ids. Their
 * intersection, or the owner ids alone when no entity ids come back, becomes an IN list on the
 * model's user id column.
 */
package app.filters;

import kotlin.collections.CollectionsKt;
import android.database.sqlite.SQLiteDatabase;

import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.values.PermissionsMapValue;
import com.selratia.base.util.SelectorFunction;
import notification.CompanyRelations;
import sql.SqlQuery;
import sql.WhereClauses;
import sql.WhereClauses.Condition;

import java.util.Set;

public final class PermissionsMapFilterHandler implements FilterQueryFactory {
    public final CompanyRelations permissionsProvider;

    public PermissionsMapFilterHandler(final CompanyRelations permissionsProvider) {
        this.permissionsProvider = permissionsProvider;
    }

    /**
     * @param filterableModel Model user wants to fetch and filter
     * @param filter          permission map filter object to process
     * @param database        Database object used to query
     * @return SqlQuery that returns ids of items that matches permissions criteria.
     */
    @Override
    public final SqlQuery createQuery(final FilterableModel filterableModel, final Filter filter,
                                      final SQLiteDatabase database) {
        final CompanyRelations permissionsProvider = this.permissionsProvider;
        // PermissionsMapVisitor unwraps an Equals parameter to the map value itself, and the cast
        // expects exactly that.
        final PermissionsMapValue value = (PermissionsMapValue) filter.getParameter().accept(new PermissionsMapVisitor(3));
        final PermissionItemType type;
        switch (filterableModel) {
            case LEAD:
                type = PermissionItemType.LEADS;
                break;
            case DEAL:
                type = PermissionItemType.DEALS;
                break;
            // Only leads and deals have a permission item type here; any other model throws with
            // its name.
            default:
                throw new UnsupportedOperationException(filterableModel.name());
        }

        final Set<Long> ownersIds = permissionsProvider.filterPermissions(type, value.currentUserPermissions);
        final Set<Long> entityIds = CompanyRelations.resolveDirectPermissions(type, value);

        // A null entity set means no direct restriction; owners {1,2,3} with entities {2,4} leave
        // {2}.
        final Set<Long> applicableIds = entityIds != null ? CollectionsKt.intersect(ownersIds, entityIds) : ownersIds;

        final SqlQuery.Projection projection = SelectorFunction.bindAndGet(filterableModel, SqlQuery.select(), "_id");
        // Rows are matched by the model's user id column, not by _id, and then _id is selected.
        final Condition idCondition = filterableModel.userIdColumn();
        final Long[] ids = com.google.common.collect.Iterables.toArray(applicableIds, Long.class);
        idCondition.in(WhereClauses.values(ids));
        final SqlQuery.SelectBuilder builder = ((SqlQuery.ProjectionImpl) projection).builder;
        builder.where(idCondition, new Object[0]);
        return builder.build();
    }
}
