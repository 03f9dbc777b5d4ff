/*
 * Builds the id query for a filter on a custom field, whose values sit in a separate table keyed
 * by subject and field. Multi-select list attributes go to CustomFieldFilterQuery. Every other
 * type turns the parameter into a condition on the typed value column, then selects model ids
 * joined to the field definition and to the values table. The column name comes from the
 * attribute's data type, and BooleanEqualsFilter uses the same mapping.
 */
package app.filters;

import android.database.sqlite.SQLiteDatabase;

import com.selratia.base.telderen.AttributeJson;
import com.selratia.base.telderen.Filter;
import com.selratia.base.util.SelectorFunction;
import filters.MultiSelectAttribute;
import sql.SqlQuery;
import sql.SqlQuery.SelectBuilder.JoinBuilder;
import sql.WhereClauses;
import sql.WhereClauses.Condition;
import sql.WhereClauses.Expression;

public final class FilterQueryBuilder implements FilterQueryFactory {

    /**
     * BOOLEAN maps to boolean_value, INTEGER to number_value, DATE and DATETIME both to
     * date_value, and any other type to value.
     */
    public static String getColumnForType(final AttributeJson attributeJson) {
        switch (attributeJson.getDataType()) {
            case BOOLEAN:
                return "boolean_value";
            case INTEGER:
                return "number_value";
            case DATE:
            case DATETIME:
                return "date_value";
            default:
                return "value";
        }
    }

    @Override
    public final SqlQuery createQuery(final FilterableModel filterableModel, final Filter filter, final SQLiteDatabase database) {
        if (filter.getAttributeJson().getDataType() == AttributeJson.DataType.MULTI_SELECT_LIST) {
            final MultiSelectAttribute attribute = new MultiSelectAttribute(filter.getAttributeJson().getName(), filterableModel);
            // The visitor's result is cast to SqlQuery, so it must return a complete query rather
            // than an expression.
            return (SqlQuery) filter.getParameter().accept(new CustomFieldFilterQuery(this, filterableModel, filter, attribute));
        } else {
            String attributeName = filter.getAttributeJson().getName();
            // The condition is built first and applied as the WHERE clause at the end, after both
            // joins.
            final Expression columnOperators = filter.getParameter().accept(
                    new BooleanEqualsFilter(
                            this,
                            filterableModel.tableName(),
                            getColumnForType(filter.getAttributeJson()),
                            filter,
                            filterableModel));

            final SqlQuery.Projection projection = SelectorFunction.bindAndGet(filterableModel, SqlQuery.select(), "_id");
            final SqlQuery.Join customFieldJoin = ((SqlQuery.ProjectionImpl) projection).builder.join(filterableModel.customFieldTable());
            final Condition customFieldCondition = WhereClauses.column(filterableModel.customFieldTable(), "id");
            customFieldCondition.operator("==");
            // argument() leaves a slot that onWithArgs fills from customFieldArgs.
            customFieldCondition.argument();
            switch (filterableModel) {
                case CONTACT:
                    // For contacts the name is cut at the first colon: '42:x' yields '42', and a
                    // name without a colon is kept whole.
                    attributeName = kotlin.text.StringsKt.substringBefore(attributeName, ":", attributeName);
                    break;
                default:
                    break;
            }
            // the attribute name holds the id of the custom field
            final Object[] customFieldArgs = {Long.parseLong(attributeName)};
            final JoinBuilder customFieldJoinBuilder = (JoinBuilder) customFieldJoin;
            customFieldJoinBuilder.onWithArgs(customFieldCondition, customFieldArgs);
            final SqlQuery.SelectBuilder builder = customFieldJoinBuilder.builder;
            builder.prepare();
            final SqlQuery.Join valuesJoin = builder.join(filterableModel.tableName());
            // Each value row must belong to the selected subject and to this custom field, via
            // subject_id and custom_field_id.
            final Condition subjectCondition = WhereClauses.column(filterableModel.tableName(), "subject_id");
            subjectCondition.operator("==");
            subjectCondition.joinTo(filterableModel.subjectTable(), "id");
            final JoinBuilder valuesJoinBuilder = (JoinBuilder) valuesJoin;
            valuesJoinBuilder.onWithArgs(subjectCondition, new Object[0]);
            final Condition customFieldIdCondition = WhereClauses.column(filterableModel.tableName(), "custom_field_id");
            customFieldIdCondition.operator("==");
            customFieldIdCondition.joinTo(filterableModel.customFieldTable(), "id");
            valuesJoinBuilder.on(customFieldIdCondition);
            final SqlQuery.SelectBuilder valuesBuilder = valuesJoinBuilder.builder;
            valuesBuilder.where(columnOperators, new Object[0]);
            return valuesBuilder.build();
        }
    }

}
