/*
 * Selects users.name as single_content_interesting_field from the user row whose is_current_user
 * is 1. Results map to RemainingValuesField.
 */
package app.query;

import app.validation.RemainingValuesField;
import app.validation.Validatable;

public final class UserNameBackupQuery implements QuerySource {

    @Override
    public final sql.SqlQuery.SqlCompiledQuery buildQuery(final Long entityId) {
        sql.SqlQuery.SelectBuilder select = sql.SqlQuery.select();
        select.column("users", "name");
        select.as("single_content_interesting_field");
        sql.SqlQuery.FromClause from = select.from("users");
        sql.WhereClauses.Condition currentUser = sql.WhereClauses.column("users", "is_current_user");
        currentUser.operator("==");
        currentUser.expression.append(Integer.valueOf(1).toString());
        sql.SqlQuery.SelectBuilder queryBuilder = ((sql.SqlQuery.SelectQuery) from).builder;
        // No deleted_flag filter is applied; the current-user flag is the only condition.
        queryBuilder.where(currentUser, new Object[0]);
        return queryBuilder;
    }

    /**
     * The SQL is identical to UserNameQuery and UserNameFallbackQuery; only this returned class
     * differs.
     */
    @Override
    public final Class<? extends Validatable> entityClass() {
        return RemainingValuesField.class;
    }

}
