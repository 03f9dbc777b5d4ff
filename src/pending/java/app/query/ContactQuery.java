package app.query;

import com.selratia.base.util.DatabaseTypeAdapters;
import app.validation.PostalAddress2;
import app.validation.Validatable;

/**
 * Loads the PostalAddress2 projection of one contact that is not soft-deleted.
 */
public final class ContactQuery implements QuerySource {

    @Override
    public final yk.e_2.q_2 buildQuery(Long entityId) {
        yk.e_2.r_2 select = yk.e_2.b();
        select.f(DatabaseTypeAdapters.INSTANCE.projectionFor(PostalAddress2.class));
        select.a.d = "contacts";
        yk.e_2.v_2 from = select.g("contacts");
        yk.b_2.b_3 idCondition = yk.b_2.d("contacts", "id");
        idCondition.j("==");
        // A null entityId throws NullPointerException when converted to text.
        idCondition.a.append(entityId.toString());
        yk.e_2.r_2 query = ((yk.e_2.s_2) from).a;
        query.x(idCondition, new Object[0]);
        yk.b_2.b_3 notDeleted = yk.b_2.d("contacts", "deleted_flag");
        notDeleted.j("==");
        notDeleted.a.append(Integer.valueOf(0).toString());
        query.x(notDeleted);
        return query;
    }

    @Override
    public final Class<? extends Validatable> entityClass() {
        return PostalAddress2.class;
    }
}
