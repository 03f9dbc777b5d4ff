/*
 * Turns a custom-field filter parameter into a query of the model's record _ids. For Any and All,
 * buildQuery joins the model's custom-fields table and restricts it to the single field id given
 * by idProvider. It left-joins the typed values table on both subject and field, filters value
 * rows with an expression built from the parameter, and groups by record _id with a HAVING clause
 * from a distinct-count visitor. For IsNull, the same joins are made against the untyped values
 * table. NULLIF(value, '') is tested there instead, so an empty string counts as missing and no
 * grouping is applied.
 */
package app.filters;

import com.selratia.base.telderen.All;
import com.selratia.base.telderen.Any;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.IsNull;
import com.selratia.base.telderen.Parameter;
import com.selratia.base.util.SelectorFunction;
import filters.FilterQueryVisitor;
import filters.IdProvider;
import filters.RangeExpressions;
import sql.SqlQuery;
import sql.WhereClauses;

/**
 * Query that joins the custom field and its values to the model's table and groups the matching records.
 */
public final class CustomFieldFilterQuery extends FilterQueryVisitor {

    public final FilterQueryBuilder columnNames;
    public final FilterableModel model;
    /**
     * Supplies the custom field id, which is bound as the argument of the custom-fields join
     * condition.
     */
    public final IdProvider idProvider;
    /**
     * Its attribute JSON chooses the typed value column that both Any/All expressions read.
     */
    public final Filter filter;

    public CustomFieldFilterQuery(FilterQueryBuilder columnNames, FilterableModel model, Filter filter, IdProvider idProvider) {
        super(3);
        this.columnNames = columnNames;
        this.model = model;
        this.filter = filter;
        this.idProvider = idProvider;
    }

    /**
     * Any and All share this path and differ only in how the two RangeExpressions visitors treat
     * the parameter.
     */
    public final SqlQuery buildQuery(Parameter param) {
        final String tableName = model.typedValuesTable();
        // The per-row WHERE expression compares the chosen typed column with the parameter's
        // values.
        final WhereClauses.Expression customFieldValueSelect = (WhereClauses.Expression) param.accept(new RangeExpressions.AllAnyValuesVisitor(tableName, FilterQueryBuilder.getColumnForType(filter.getAttributeJson())));

        final String table = model.typedValuesTable();
        final String column = FilterQueryBuilder.getColumnForType(filter.getAttributeJson());
        // The HAVING expression is built over the same table and column as the WHERE expression so
        // that both refer to the same value rows.
        final WhereClauses.Expression distinctCountSelect = (WhereClauses.Expression) param.accept(new RangeExpressions.DistinctCountVisitor(table, column));

        final SqlQuery.FromStep select = SelectorFunction.bindAndGet(model, SqlQuery.select(), "_id");
        // No left() is set before this join, while the values join below has one. This join uses
        // an ON condition with a bound argument that restricts it to the one custom field.
        final SqlQuery.JoinRef customFieldsJoin = ((SqlQuery.FromStepImpl) select).builder.join(model.customFieldsTable());
        final WhereClauses.Condition customFieldCondition = WhereClauses.column(model.customFieldsTable(), "id");
        customFieldCondition.op("==");
        customFieldCondition.arg();
        final SqlQuery.SelectBuilder.JoinBuilder customFieldsJoinBuilder = (SqlQuery.SelectBuilder.JoinBuilder) customFieldsJoin;
        // idProvider.id() fills the single ? placed by arg() in the condition.
        customFieldsJoinBuilder.on(customFieldCondition, new Object[]{idProvider.id()});
        final SqlQuery.SelectBuilder builder = customFieldsJoinBuilder.builder;
        // left() is set before the values join, which keeps records that have no value row, with
        // nulls in the value columns, until WHERE and HAVING are applied.
        builder.left();
        final SqlQuery.JoinRef valuesJoin = builder.join(model.typedValuesTable());
        final WhereClauses.Condition subjectCondition = WhereClauses.column(model.typedValuesTable(), "subject_id");
        subjectCondition.op("==");
        subjectCondition.column(model.mainTable(), "id");
        final SqlQuery.SelectBuilder.JoinBuilder valuesJoinBuilder = (SqlQuery.SelectBuilder.JoinBuilder) valuesJoin;
        valuesJoinBuilder.on(subjectCondition, new Object[0]);
        // Without this second ON term, values that belong to other custom fields of the same
        // record would also be joined.
        final WhereClauses.Condition customFieldIdCondition = WhereClauses.column(model.typedValuesTable(), "custom_field_id");
        customFieldIdCondition.op("==");
        customFieldIdCondition.column(model.customFieldsTable(), "id");
        valuesJoinBuilder.on(customFieldIdCondition);
        final SqlQuery.SelectBuilder query = valuesJoinBuilder.builder;
        query.where(customFieldValueSelect, new Object[0]);
        // Grouping by the main table's _id gives one row per record, so HAVING is checked per
        // record across all its matching values.
        query.groupBy(WhereClauses.column(model.mainTable(), "_id"));
        return query.having(distinctCountSelect).build();
    }

    @Override
    public final Object visitAny(Any any) {
       return buildQuery(any);
    }

    @Override
    public final Object visitAll(All all) {
        return buildQuery(all);
    }

    @Override
    public final Object visitIsNull(IsNull isNull) {
        // NULLIF maps '' to NULL. For example, a stored value of '' matches when shouldBeNull is
        // true and is excluded when it is false.
        final WhereClauses.Condition clause;
        if (isNull.shouldBeNull) {
            clause = WhereClauses.nullIf(WhereClauses.column(model.valuesTable(), "value"), WhereClauses.literal(""));
            clause.op("IS");
            clause.nullLiteral();
        } else {
            clause = WhereClauses.nullIf(WhereClauses.column(model.valuesTable(), "value"), WhereClauses.literal(""));
            clause.op("IS");
            clause.not();
            clause.nullLiteral();
        }
        final SqlQuery.FromStep select = SelectorFunction.bindAndGet(model, SqlQuery.select(), "_id");
        final SqlQuery.JoinRef customFieldsJoin = ((SqlQuery.FromStepImpl) select).builder.join(model.customFieldsTable());
        final WhereClauses.Condition customFieldCondition = WhereClauses.column(model.customFieldsTable(), "id");
        customFieldCondition.op("==");
        customFieldCondition.arg();
        final SqlQuery.SelectBuilder.JoinBuilder customFieldsJoinBuilder = (SqlQuery.SelectBuilder.JoinBuilder) customFieldsJoin;
        customFieldsJoinBuilder.on(customFieldCondition, new Object[]{idProvider.id()});
        final SqlQuery.SelectBuilder builder = customFieldsJoinBuilder.builder;
        builder.left();
        // This uses valuesTable rather than typedValuesTable, because the test is on the raw value
        // column.
        final SqlQuery.JoinRef valuesJoin = builder.join(model.valuesTable());
        final WhereClauses.Condition subjectCondition = WhereClauses.column(model.valuesTable(), "subject_id");
        subjectCondition.op("==");
        subjectCondition.column(model.mainTable(), "id");
        final SqlQuery.SelectBuilder.JoinBuilder valuesJoinBuilder = (SqlQuery.SelectBuilder.JoinBuilder) valuesJoin;
        valuesJoinBuilder.on(subjectCondition, new Object[0]);
        final WhereClauses.Condition customFieldIdCondition = WhereClauses.column(model.valuesTable(), "custom_field_id");
        customFieldIdCondition.op("==");
        customFieldIdCondition.column(model.customFieldsTable(), "id");
        valuesJoinBuilder.on(customFieldIdCondition);
        final SqlQuery.SelectBuilder query = valuesJoinBuilder.builder;
        // No GROUP BY or HAVING is added, so the result is filtered only by the null test.
        query.where(clause, new Object[0]);
        return query.build();
    }
}
