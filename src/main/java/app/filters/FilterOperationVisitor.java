/*
 * Translates a tree of filter operations into one SQL query that yields the ids of matching rows
 * of the model. Each leaf Filter goes to the query factory that the resolver supplies for its
 * attribute, while Or, And and Not combine the queries of their children with UNION, INTERSECT and
 * EXCEPT. Children are visited recursively through accept(this), so nested groups compile
 * bottom-up. The resolver, model and database are fixed per instance and shared by every visit.
 */
package app.filters;

import kotlin.collections.CollectionsKt;
import android.database.sqlite.SQLiteDatabase;

import com.selratia.base.telderen.And;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.NoOp;
import com.selratia.base.telderen.Not;
import com.selratia.base.telderen.Operation;
import com.selratia.base.telderen.Or;
import com.selratia.base.telderen.SmartAttributesKt;
import com.selratia.base.util.SelectorFunction;
import filters.OperationVisitor;
import sql.SqlQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class FilterOperationVisitor implements OperationVisitor<SqlQuery> {

    public final AttributeConfigurationResolver queryBuilderProvider;
    public final FilterableModel filterableModel;
    public final SQLiteDatabase database;

    public FilterOperationVisitor(AttributeConfigurationResolver filteringQueryBuilderProvider, FilterableModel filterableModel, SQLiteDatabase db) {
        this.queryBuilderProvider = filteringQueryBuilderProvider;
        this.filterableModel = filterableModel;
        this.database = db;
    }

    /**
     * Visits each operation in list order and keeps the results in that order, which sets the
     * order of the set-operation chain; the initial capacity comes from Kotlin's
     * collectionSizeOrDefault, which gives the size for a Collection and 10 otherwise.
     */
    public final SqlQuery[] acceptAll(final List<? extends Operation> filters) {
        final Collection<SqlQuery> queries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filters, 10));
        for (Operation operation : filters) {
            queries.add(operation.accept(this));
        }
        return queries.toArray(new SqlQuery[0]);
    }

    @Override
    public final SqlQuery visitNoOp(NoOp noOp) {
        return ((SqlQuery.ProjectionImpl) SelectorFunction.bindAndGet(filterableModel, SqlQuery.select(), "_id")).builder.build();
    }

    @Override
    public final SqlQuery visitFilter(Filter filter) {
        final Attribute attribute = SmartAttributesKt.attributeFromJson(filter.getAttributeJson(), filterableModel);
        return queryBuilderProvider.configurationFor(attribute).filteringQueryBuilder.createQuery(filterableModel, filter, database);
    }

    @Override
    public final SqlQuery visitOr(Or operation) {
        final SqlQuery[] filters = acceptAll(operation.getOperations());
        // An Or without children throws IllegalArgumentException; a single child is returned
        // unchanged, with no UNION.
        com.google.common.base.Preconditions.checkArgument(filters.length > 0);
        if (filters.length == 1) {
            return filters[0];
        }
        // Chains the rest onto the first, so three children become q1 UNION q2 UNION q3.
        final SqlQuery.SetOperationBuilder setOperation = SqlQuery.setOperation(filters[0]);
        for (int i = 1; i < filters.length; i++) {
            setOperation.append(filters[i], "UNION");
        }
        return new SqlQuery(setOperation.statement.compile());
    }

    @Override
    public final SqlQuery visitNot(Not operation) {
        // every id of the model except the ones matched by the negated operation
        final SqlQuery.SetOperationBuilder setOperation = SqlQuery.setOperation(
                ((SqlQuery.ProjectionImpl) SelectorFunction.bindAndGet(filterableModel, SqlQuery.select(), "_id")).builder.build());
        setOperation.append(operation.getOperation().accept(this), "EXCEPT");
        return new SqlQuery(setOperation.statement.compile());
    }

    @Override
    public final SqlQuery visitAnd(And operation) {
        final SqlQuery[] filters = acceptAll(operation.getOperations());
        com.google.common.base.Preconditions.checkArgument(filters.length > 0);
        if (filters.length == 1) {
            return filters[0];
        }
        // The same chaining with INTERSECT: ids from q1 {1,2,3} and q2 {2,3,4} leave {2,3}.
        final SqlQuery.SetOperationBuilder setOperation = SqlQuery.setOperation(filters[0]);
        for (int i = 1; i < filters.length; i++) {
            setOperation.append(filters[i], "INTERSECT");
        }
        return new SqlQuery(setOperation.statement.compile());
    }
}
