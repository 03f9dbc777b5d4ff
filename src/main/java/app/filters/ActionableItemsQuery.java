/*
 * Builds a query of the filterable model's `_id` rows, narrowed by whether each row has any
 * nonzero entry in actionable_items_counts for its own id and resource type. The IsNull parameter
 * picks the direction. One correlated subquery serves both cases, used with IN or NOT IN against
 * the outer table's id.
 */
package app.filters;

import static sql.SqlQuery.select;

import android.database.sqlite.SQLiteDatabase;

import com.selratia.base.telderen.Filter;
import com.selratia.base.util.SelectorFunction;

import sql.Expressions;
import sql.Expressions.Condition;
import sql.SqlQuery;
import sql.SqlQuery.FromClause;
import sql.SqlQuery.SelectBuilder;
import sql.SqlQuery.SelectQuery;
import sql.SqlQuery.WhereBuilder;

public final class ActionableItemsQuery implements FilterQueryFactory {

    @Override
    public SqlQuery createQuery(FilterableModel filterable, Filter filter, SQLiteDatabase database) {

        // The visitor yields !shouldBeNull, so an IsNull asking for non-null gives true and keeps
        // rows that have actionable items, while asking for null gives false and keeps rows that
        // have none.
        final boolean isNotNull = (Boolean) filter.getParameter().accept(new IsNullFlagVisitor(3));

        final Condition idPredicate = Expressions.column(filterable.tableName(), "id");

        final SelectBuilder countSelect = select();
        countSelect.query.distinct = true;
        countSelect.selectColumn("actionable_items_counts", "resource_id");
        final FromClause countQuery = countSelect.from("actionable_items_counts");
        // Ties the subquery to the current outer row, so the distinct resource_id set it returns
        // is either that row's own id or empty.
        final Condition equal = Expressions.column("actionable_items_counts", "resource_id");
        equal.operator("==");
        equal.setRightColumn(filterable.tableName(), "id");
        final SelectBuilder countBuilder = ((SelectQuery)countQuery).builder;
        countBuilder.where(equal);
        final Condition isEqualResourceType = Expressions.column("actionable_items_counts", "resource_type");
        isEqualResourceType.operator("==");
        isEqualResourceType.literal(filterable.resourceType());
        countBuilder.where(isEqualResourceType);
        // value != 0
        final Condition notEqualZero = Expressions.column("actionable_items_counts", "value");
        notEqualZero.operator("!=");
        Integer zero = 0;
        notEqualZero.sql.append(zero.toString());
        final WhereBuilder subQuery = countBuilder.where(notEqualZero);


        final FromClause filterQuery = SelectorFunction.bindAndGet(filterable, select(), "_id");
        final SelectBuilder selectBuilder = ((SelectQuery)filterQuery).builder;

        if (isNotNull) {
            idPredicate.inSubquery(subQuery);
        } else {
            idPredicate.notInSubquery(subQuery);
        }

        selectBuilder.where(idPredicate);

        return selectBuilder.build();
    }
}
