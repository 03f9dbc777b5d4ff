/*
 * Builds an id query for a filter on team owners. TeamOwnerVisitor reads the parameter against the
 * database and returns ids of teams whose owner_id matches. The lookup maps those ids through
 * findTeamIds, and the result becomes an IN list on the model's id condition in a DISTINCT select
 * of _id. This visitor handles only Equals and Any; any other parameter goes to
 * FilterQueryVisitor's handling.
 */
package app.filters;

import kotlin.jvm.internal.Intrinsics;
import android.database.sqlite.SQLiteDatabase;

import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.telderen.Any;
import com.selratia.base.telderen.Equals;
import com.selratia.base.telderen.Filter;
import com.selratia.base.util.SelectorFunction;
import com.google.common.collect.ImmutableList;
import cursors.SortOrder;
import filters.FilterQueryVisitor;
import sql.SqlQuery;
import sql.WhereClauses;
import sql.WhereClauses.Condition;
import sql.WhereClauses.Expression;

import java.util.List;

public final class TeamOwnerFilterHandler implements FilterQueryFactory {

    public final TeamIdLookup userIdsMapper;

    public TeamOwnerFilterHandler(final TeamIdLookup userIdsMapper) {
        this.userIdsMapper = userIdsMapper;
    }

    @Override
    public final SqlQuery createQuery(final FilterableModel filterableModel, final Filter filter, final SQLiteDatabase database) {
        final List<Long> users = (List<Long>) filter.getParameter().accept(new TeamOwnerVisitor(database));
        // Throws if the visitor returned null instead of a list.
        Intrinsics.checkNotNull(users);
        final Long[] ids = (Long[]) userIdsMapper.findTeamIds(users).toArray(new Long[0]);
        final Expression[] idValues = WhereClauses.values(ids);
        final SqlQuery.SelectBuilder selectBuilder = SqlQuery.select();
        // Set before the projection is bound, so the compiled select is DISTINCT and each _id
        // appears once.
        selectBuilder.query.distinct = true;
        final SqlQuery.Projection projection = SelectorFunction.bindAndGet(filterableModel, selectBuilder, "_id");
        final Condition idCondition = filterableModel.idCondition();
        idCondition.in(idValues);
        final SqlQuery.SelectBuilder builder = ((SqlQuery.ProjectionImpl) projection).builder;
        builder.where(idCondition, new Object[0]);
        return builder.build();
    }

    public static final class TeamOwnerVisitor extends FilterQueryVisitor {
        public final SQLiteDatabase database;

        public TeamOwnerVisitor(final SQLiteDatabase database) {
            super(3);
            this.database = database;
        }

        /**
         * Selects teams.id under the given WHERE expression, runs it at once on the database and
         * maps each row into an immutable list.
         */
        public static ImmutableList<Long> queryTeamsByOwner(final SQLiteDatabase database, final Expression expression) {
            final SqlQuery.SelectBuilder builder = ((SqlQuery.ProjectionImpl) EngageValueFunction.selectColumnFrom("id", "teams")).builder;
            builder.where(expression, new Object[0]);
            return builder.execute(database).mapRows(new SortOrder("id", 2)).toList();
        }

        @Override
        public final Object visitAny(Any parameter) {
            // Any builds its expression on teams.owner_id from the parameter's values.
            return queryTeamsByOwner(database, parameter.getValues().buildExpression("teams", "owner_id"));
        }

        @Override
        public final Object visitEquals(Equals parameter) {
            // Here the owner_id column is not table-qualified, unlike the Any branch; the query
            // reads only teams.
            final Condition ownerCondition = WhereClauses.columnCondition("owner_id");
            ownerCondition.equalTo(parameter.getValue().asExpression());
            return queryTeamsByOwner(database, ownerCondition);
        }
    }
}
