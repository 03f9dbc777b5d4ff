/*
 * Evaluates LeadExpressions.INTERESTING_FIELD for one lead row and aliases it as
 * single_content_interesting_field. The row is kept only if its id matches and its deleted_flag is
 * 0. Results map to SingleValueField.
 */
package app.query;

import leads.LeadExpressions;
import app.validation.SingleValueField;
import app.validation.Validatable;

public final class LeadQuery implements QuerySource {

    public LeadQuery() {}

    @Override
    public final sql.SqlQuery.SqlCompiledQuery buildQuery(final Long leadId) {
        sql.SqlQuery.SelectBuilder select = sql.SqlQuery.select();
        // The selected value is whatever LeadExpressions.INTERESTING_FIELD defines. This class
        // adds only the alias and the filters.
        select.expr(LeadExpressions.INTERESTING_FIELD);
        select.as("single_content_interesting_field");
        sql.SqlQuery.FromClause from = select.from("leads");
        sql.WhereClauses.Condition idCondition = sql.WhereClauses.column("leads", "id");
        idCondition.operator("==");
        // A null leadId throws NullPointerException here.
        idCondition.expression.append(leadId.toString());
        sql.SqlQuery.SelectBuilder queryBuilder = ((sql.SqlQuery.SelectQuery) from).builder;
        queryBuilder.where(idCondition, new Object[0]);
        sql.WhereClauses.Condition notDeleted = sql.WhereClauses.column("leads", "deleted_flag");
        notDeleted.operator("==");
        notDeleted.expression.append(Integer.valueOf(0).toString());
        queryBuilder.where(notDeleted);
        return queryBuilder;
    }

    @Override
    public final Class<? extends Validatable> entityClass() {
        return SingleValueField.class;
    }
}
