package com.selratia.base.ui.things.lead.conversion;

import com.selratia.base.R;
import com.selratia.base.ui.things.edit.model.UsersSection2;
import com.selratia.base.util.Optional;
import java.util.List;

/**
 * Yields a distributions section only when there is at least one user; an empty list gives Absent,
 * so no empty header is shown.
 */
public final class DistributionSectionMapper extends fv.l_2 implements ev.l_2 {
    public final SeldeVanValueProvider provider;

    public DistributionSectionMapper(SeldeVanValueProvider seldeVanValueProvider) {
        super(1);
        this.provider = seldeVanValueProvider;
    }

    @Override
    public final Object invoke(Object x) {
        List users = (List) x;
        fv.k_2.c(users);
        if (!users.isEmpty()) {
            String string = this.provider.context.getString(R.string.distributions_header);
            fv.k_2.e(string, "getString(...)");
            return new Optional.Present<>(new UsersSection2(string, users));
        }
        return Optional.Absent.INSTANCE;
    }
}
