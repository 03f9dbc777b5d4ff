package app.query;

import leads.LeadExpressions;
import app.validation.SingleValueField;
import app.validation.Validatable;

/**
 * Selects LeadExpressions.INTERESTING_FIELD for one lead that is not soft-deleted.
 */
public final class LeadQuery implements QuerySource {

    public LeadQuery() {}

    @Override
    public final yk.e_2.q_2 buildQuery(final Long leadId) {
        yk.e_2.r_2 select = yk.e_2.b();
        select.w(LeadExpressions.INTERESTING_FIELD);
        select.A("single_content_interesting_field");
        yk.e_2.v_2 from = select.g("leads");
        yk.b_2.b_3 idCondition = yk.b_2.d("leads", "id");
        idCondition.j("==");
        // A null leadId throws NullPointerException when converted to text.
        idCondition.a.append(leadId.toString());
        yk.e_2.r_2 queryBuilder = ((yk.e_2.s_2) from).a;
        queryBuilder.x(idCondition, new Object[0]);
        yk.b_2.b_3 notDeleted = yk.b_2.d("leads", "deleted_flag");
        notDeleted.j("==");
        notDeleted.a.append(Integer.valueOf(0).toString());
        queryBuilder.x(notDeleted);
        return queryBuilder;
    }

    @Override
    public final Class<? extends Validatable> entityClass() {
        return SingleValueField.class;
    }
}
