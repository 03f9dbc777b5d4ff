package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.provider.ProviderTables;
import conditions.Conditions;
import yk.e_2$r_2$a;
import yk.e_2$r_2$c;

public final class RecentProvidersQuery extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {

    public RecentProvidersQuery(BaseContentProvider p) {
        p.super();
    }

    @Override
    public yk.e_2.q_2 query(Uri uri) {
        // Selects all columns of providers only, and keeps just the providers that appear in
        // recent_providers.
        final yk.e_2.j_2 providersJoin = ((yk.e_2.s_2) ((e_2$r_2$a) yk.e_2.b().z()).z("providers").g("recent_providers")).a
                .l("providers");
        final yk.b_2.b_3 providerCondition = Conditions.buildQueryWithColumns("recent_providers", "provider_id", "==", "providers", "id");
        final e_2$r_2$c join = (e_2$r_2$c) providersJoin;
        join.A(providerCondition, new Object[0]);
        return join;
    }
}
