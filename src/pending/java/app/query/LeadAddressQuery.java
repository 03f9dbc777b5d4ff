package app.query;

import app.adapters.DispatchFunction;
import com.selratia.base.util.DatabaseTypeAdapters;
import app.validation.StreetAddress;
import app.validation.Validatable;

/**
 * Loads the StreetAddress projection of a lead's address.
 */
public final class LeadAddressQuery implements QuerySource {

    public LeadAddressQuery() {}

    @Override
    public final yk.e_2.q_2 buildQuery(final Long entityId) {
        yk.e_2.r_2 select = yk.e_2.b();
        select.f(DatabaseTypeAdapters.INSTANCE.projectionFor(StreetAddress.class));
        select.a.d = "addresses";
        // Called before the join is built; its effect lies in the unshown builder.
        select.B();
        yk.e_2.j_2 joinRef = ((yk.e_2.s_2) select.g("leads")).a.l("addresses");
        yk.b_2.b_3 idCondition = yk.b_2.d("leads", "id");
        idCondition.j("==");
        idCondition.a.append(entityId.toString());
        yk.e_2.r_2.c join = (yk.e_2.r_2.c) joinRef;
        join.A(idCondition, new Object[0]);
        yk.b_2.b_3 leadNotDeleted = yk.b_2.d("leads", "deleted_flag");
        leadNotDeleted.j("==");
        leadNotDeleted.a.append(Integer.valueOf(0).toString());
        join.A(leadNotDeleted);
        // Address rows link to the lead through lead_id; both sides must be undeleted.
        join.A(DispatchFunction.buildQueryWithColumns("addresses", "lead_id", "==", "leads", "id"));
        yk.b_2.b_3 addressNotDeleted = yk.b_2.d("addresses", "deleted_flag");
        addressNotDeleted.j("==");
        addressNotDeleted.a.append(Integer.valueOf(0).toString());
        join.A(addressNotDeleted);
        return join;
    }

    @Override
    public final Class<? extends Validatable> entityClass() {
        return StreetAddress.class;
    }
}
