/*
 * Selects users.name as single_content_interesting_field from the user row flagged is_current_user
 * 1. Results map to FirstValueField.
 */
package app.query;

import app.validation.FirstValueField;
import app.validation.Validatable;

public final class UserNameQuery implements QuerySource {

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
        // The current-user flag is the only filter, and no deleted_flag check is applied.
        queryBuilder.where(currentUser, new Object[0]);
        return queryBuilder;
    }

    /**
     * The SQL matches the backup and fallback user-name queries; only this returned class sets
     * them apart.
     */
    @Override
    public final Class<? extends Validatable> entityClass() {
        return FirstValueField.class;
    }
}
