package app.query;

import app.adapters.DispatchFunction;
import agenda.CursorRowMapper;
import app.validation.SingleValueField;
import app.validation.Validatable;

/**
 * Reads a chosen email_profiles column for the current user.
 */
public final class EmailProfileQuery implements QuerySource {

    public final String emailAddress;

    public EmailProfileQuery(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    /**
     * entityId is never read; the user is picked by is_current_user instead.
     */
    @Override
    public final yk.e_2.q_2 buildQuery(final Long entityId) {
        // The column name given to the constructor is selected as
        // single_content_interesting_field.
        yk.e_2.j_2 joinRef = ((yk.e_2.s_2) CursorRowMapper.buildSlotQuery(yk.e_2.b(), "email_profiles", emailAddress,
                "single_content_interesting_field", "users")).a.l("email_profiles");
        yk.b_2.b_3 userLink = DispatchFunction.buildQueryWithColumns("email_profiles", "user_id", "==", "users", "id");
        yk.e_2.r_2.c join = (yk.e_2.r_2.c) joinRef;
        join.A(userLink, new Object[0]);
        yk.b_2.b_3 profileNotDeleted = yk.b_2.d("email_profiles", "deleted_flag");
        profileNotDeleted.j("==");
        profileNotDeleted.a.append(Integer.valueOf(0).toString());
        join.A(profileNotDeleted);
        // Only profiles of the user flagged as current, marked by 1, are kept.
        yk.b_2.b_3 currentUser = yk.b_2.d("users", "is_current_user");
        currentUser.j("==");
        currentUser.a.append(Integer.valueOf(1).toString());
        join.A(currentUser);
        return join;
    }

    @Override
    public final Class<? extends Validatable> entityClass() {
        return SingleValueField.class;
    }

}
