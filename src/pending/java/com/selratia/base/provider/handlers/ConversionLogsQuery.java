package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.provider.ProviderTables;
import com.selratia.base.util.UriQueryUtils;

public final class ConversionLogsQuery extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {

    public ConversionLogsQuery(BaseContentProvider p) {
        p.super();
    }

    @SuppressWarnings("unchecked")
    @Override
    public yk.e_2.q_2 query(Uri uri) {
        // Returns only conversion logs with negative ids.
        final yk.e_2.v_2 conversionLogs = yk.e_2.b().g("conversion_logs");
        final yk.b_2.b_3 negativeId = yk.b_2.c("id");
        negativeId.j("<");
        negativeId.a.append("0");
        final yk.e_2.r_2 query = ((yk.e_2.s_2) conversionLogs).a;
        query.x(negativeId, new Object[0]);

        // Get is called on the limit parameter unchecked, so a URI without a limit fails here.
        query.q((Integer) UriQueryUtils.getLimitParameter(uri).get());

        EmailTemplateHandler.addNullFilters(query);
        return query;
    }
}
