/*
 * Joins users to email_profiles and selects, under the alias single_content_interesting_field,
 * what the helper builds from emailAddress. The helper is called with the same argument layout
 * ColumnValueQuery uses for its column. The join requires email_profiles.user_id == users.id, a
 * profile deleted_flag of 0 and users.is_current_user of 1.
 */
package app.query;

import app.adapters.DispatchFunction;
import agenda.CursorRowMapper;
import app.validation.SingleValueField;
import app.validation.Validatable;

public final class EmailProfileQuery implements QuerySource {

    public final String emailAddress;

    public EmailProfileQuery(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    @Override
    public final sql.SqlQuery.SqlCompiledQuery buildQuery(final Long entityId) {
        sql.SqlQuery.JoinRef joinRef = ((sql.SqlQuery.SelectQuery) CursorRowMapper.buildSlotQuery(sql.SqlQuery.select(), "email_profiles", emailAddress,
                "single_content_interesting_field", "users")).builder.join("email_profiles");
        sql.WhereClauses.Condition userLink = DispatchFunction.buildQueryWithColumns("email_profiles", "user_id", "==", "users", "id");
        sql.SqlQuery.SelectBuilder.JoinBuilder join = (sql.SqlQuery.SelectBuilder.JoinBuilder) joinRef;
        join.onWithArgs(userLink, new Object[0]);
        sql.WhereClauses.Condition profileNotDeleted = sql.WhereClauses.column("email_profiles", "deleted_flag");
        profileNotDeleted.operator("==");
        profileNotDeleted.expression.append(Integer.valueOf(0).toString());
        join.onWithArgs(profileNotDeleted);
        sql.WhereClauses.Condition currentUser = sql.WhereClauses.column("users", "is_current_user");
        currentUser.operator("==");
        currentUser.expression.append(Integer.valueOf(1).toString());
        // Only profiles of the user flagged is_current_user 1 match. With no such user, the result
        // is empty.
        join.onWithArgs(currentUser);
        return join;
    }

    @Override
    public final Class<? extends Validatable> entityClass() {
        return SingleValueField.class;
    }

}
