/*
 * Builds queries that select ids of the model's records by their participations, which are rows
 * linked to a record through resource_id and resource_type. createQuery hands the filter parameter
 * to ParticipationVisitor, which returns a whole query rather than a WHERE expression. For all or
 * any, it joins non-deleted participations, filters their participant_id values and groups by
 * record id under a HAVING test. For a null check, it tests record ids against a subquery of
 * records that have a live participation.
 */
package app.filters;

import android.database.sqlite.SQLiteDatabase;

import com.selratia.base.telderen.All;
import com.selratia.base.telderen.Any;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.IsNull;
import com.selratia.base.telderen.Parameter;
import com.selratia.base.util.SelectorFunction;

import filters.FilterQueryVisitor;
import filters.RangeExpressions;

import sql.SqlQuery;
import sql.WhereClauses;

public final class ParticipationFilter implements FilterQueryFactory {

    public static final class ParticipationVisitor extends FilterQueryVisitor {
        /**
         * Supplies the table name, resource type and id selection used by every query this visitor
         * builds.
         */
        public final FilterableModel filterableModel;

        public ParticipationVisitor(FilterableModel filterableModel) {
            super(3);
            this.filterableModel = filterableModel;
        }

        public final SqlQuery participantQuery(Parameter parameter) {
            // Both visitors read participations.participant_id. The first result becomes the
            // HAVING clause after grouping, and the second becomes the WHERE clause on individual
            // participation rows.
            WhereClauses.Expression expression = (WhereClauses.Expression) parameter.accept(new RangeExpressions.DistinctCountVisitor("participations", "participant_id"));
            WhereClauses.Expression expression2 = (WhereClauses.Expression) parameter.accept(new RangeExpressions.AllAnyValuesVisitor("participations", "participant_id"));
            SqlQuery.SelectBuilder b9 = SqlQuery.newBuilder();
            FilterableModel filterableModel = this.filterableModel;
            SqlQuery.SelectQuery selectQuery = (SqlQuery.SelectQuery) SelectorFunction.bindAndGet(filterableModel, b9, "_id");
            SqlQuery.JoinRef g6 = selectQuery.builder.join("participations");
            // The join condition is participations.resource_id == <table>.id AND resource_type ==
            // the model's type AND deleted_flag == 0. The type check keeps out participations of
            // other kinds that share the same numeric id, and the flag drops deleted ones.
            WhereClauses.Condition condition = WhereClauses.column("participations", "resource_id");
            condition.operator("==");
            condition.column(filterableModel.tableName(), "id");
            condition.operator("AND");
            condition.column("participations", "resource_type");
            condition.operator("==");
            condition.value(filterableModel.resourceType());
            condition.operator("AND");
            condition.column("participations", "deleted_flag");
            condition.operator("==");
            condition.sql.append(Integer.valueOf(0).toString());
            SqlQuery.SelectBuilder.JoinBuilder l9 = (SqlQuery.SelectBuilder.JoinBuilder) g6;
            l9.on(condition, new Object[0]);
            SqlQuery.SelectBuilder selectBuilder = l9.builder;
            selectBuilder.where(expression2, new Object[0]);
            // WHERE narrows participation rows first; grouping by record id then lets HAVING judge
            // each record as a whole. For example, a record with two surviving rows forms one
            // group of two.
            selectBuilder.groupBy(WhereClauses.column(filterableModel.tableName(), "id"));
            return selectBuilder.having(expression).build();
        }

        @Override // filters.FilterQueryVisitor
        public final Object visitAll(All all) {
            return participantQuery(all);
        }

        @Override // filters.FilterQueryVisitor
        public final Object visitAny(Any any) {
            return participantQuery(any);
        }

        @Override // filters.FilterQueryVisitor
        public final Object visitIsNull(IsNull isNull) {
            FilterableModel filterableModel = this.filterableModel;
            WhereClauses.Condition d7 = WhereClauses.column(filterableModel.tableName(), "id");
            // Subquery: ids of records that have any non-deleted participation
            SqlQuery.SelectBuilder b9 = SqlQuery.newBuilder();
            b9.spec.distinct = true;
            b9.addColumn("participations", "resource_id");
            SqlQuery.FromClause g6 = b9.from("participations");
            // Only participations of this model's resource type that are not deleted count toward
            // a record having a participant.
            WhereClauses.Condition d10 = WhereClauses.column("participations", "resource_type");
            d10.operator("==");
            d10.value(filterableModel.resourceType());
            Object[] objArr = new Object[0];
            SqlQuery.SelectBuilder subqueryBuilder = ((SqlQuery.SelectQuery) g6).builder;
            subqueryBuilder.where(d10, objArr);
            WhereClauses.Condition d11 = WhereClauses.column("participations", "deleted_flag");
            d11.operator("==");
            d11.sql.append(Integer.valueOf(0).toString());
            subqueryBuilder.where(d11);
            SqlQuery.SqlCompiledQuery sqlCompiledQuery = subqueryBuilder.groupBy(WhereClauses.column("participations", "resource_id"));
            SqlQuery.FromClause bindAndGet = SelectorFunction.bindAndGet(filterableModel, SqlQuery.newBuilder(), "_id");
            // shouldBeNull true keeps records whose id is NOT IN the subquery, meaning no live
            // participation; false keeps records with at least one.
            if (isNull.shouldBeNull) {
                d7.notIn(sqlCompiledQuery);
            } else {
                d7.in(sqlCompiledQuery);
            }
            Object[] objArr2 = new Object[0];
            SqlQuery.SelectBuilder selectBuilder = ((SqlQuery.SelectQuery) bindAndGet).builder;
            selectBuilder.where(d7, objArr2);
            return selectBuilder.build();
        }
    }

    public ParticipationFilter() {
    }

    @Override // app.filters.FilterQueryFactory
    public final SqlQuery createQuery(FilterableModel filterableModel, Filter filter, SQLiteDatabase database) {
        // The cast relies on the visitor returning a full SqlQuery, which each of the three
        // overrides above does.
        return (SqlQuery) filter.getParameter().accept(new ParticipationVisitor(filterableModel));
    }
}
