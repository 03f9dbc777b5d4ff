package app.query;

import app.adapters.DispatchFunction;
import agenda.CursorRowMapper;
import app.validation.SingleValueField;
import app.validation.Validatable;

/**
 * Reads a chosen contact_data column for one lead that is not soft-deleted.
 */
public final class LeadContactQuery implements QuerySource {

    public final String contactQueryColumn;

    public LeadContactQuery(String contactQueryColumn) {
        this.contactQueryColumn = contactQueryColumn;
    }

    @Override
    public final yk.e_2.q_2 buildQuery(final Long entityId) {
        // The column name comes from the constructor; results are aliased
        // single_content_interesting_field.
        yk.e_2.j_2 joinRef = ((yk.e_2.s_2) CursorRowMapper.buildSlotQuery(yk.e_2.b(), "contact_data", this.contactQueryColumn,
                "single_content_interesting_field", "leads")).a.l("contact_data");
        // contact_data rows belong to a lead through lead_id.
        yk.b_2.b_3 leadLink = DispatchFunction.buildQueryWithColumns("contact_data", "lead_id", "==", "leads", "id");
        yk.e_2.r_2.c join = (yk.e_2.r_2.c) joinRef;
        join.A(leadLink, new Object[0]);
        yk.b_2.b_3 contactDataNotDeleted = yk.b_2.d("contact_data", "deleted_flag");
        contactDataNotDeleted.j("==");
        contactDataNotDeleted.a.append(Integer.valueOf(0).toString());
        join.A(contactDataNotDeleted);
        yk.b_2.b_3 leadNotDeleted = yk.b_2.d("leads", "deleted_flag");
        leadNotDeleted.j("==");
        leadNotDeleted.a.append(Integer.valueOf(0).toString());
        join.A(leadNotDeleted);
        yk.b_2.b_3 idCondition = yk.b_2.d("leads", "id");
        idCondition.j("==");
        idCondition.a.append(entityId.toString());
        yk.e_2.r_2 query = join.a;
        // The lead id filter goes on the query itself, after the join conditions.
        query.x(idCondition, new Object[0]);
        return query;
    }

    @Override
    public final Class<? extends Validatable> entityClass() {
        return SingleValueField.class;
    }
}
