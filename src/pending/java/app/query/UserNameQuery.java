package app.query;

import app.validation.FirstValueField;
import app.validation.Validatable;

/**
 * The current user's name, mapped as FirstValueField; the query matches UserNameBackupQuery and
 * UserNameFallbackQuery.
 */
public final class UserNameQuery implements QuerySource {

    @Override
    public final yk.e_2.q_2 buildQuery(final Long entityId) {
        yk.e_2.r_2 select = yk.e_2.b();
        select.t("users", "name");
        select.A("single_content_interesting_field");
        yk.e_2.v_2 from = select.g("users");
        yk.b_2.b_3 currentUser = yk.b_2.d("users", "is_current_user");
        currentUser.j("==");
        currentUser.a.append(Integer.valueOf(1).toString());
        yk.e_2.r_2 queryBuilder = ((yk.e_2.s_2) from).a;
        queryBuilder.x(currentUser, new Object[0]);
        return queryBuilder;
    }

    @Override
    public final Class<? extends Validatable> entityClass() {
        return FirstValueField.class;
    }
}
