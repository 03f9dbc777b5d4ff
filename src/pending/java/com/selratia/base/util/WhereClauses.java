package com.selratia.base.util;

import app.database2.DispatchAdapter;

import java.util.Collection;

public final class WhereClauses {
    public static final SqlValueEscaper SQL_ESCAPER = SqlValueEscaper.INSTANCE;

    /**
     * Appends "column IN (...)" with each id escaped; column is inserted as given, without
     * escaping.
     */
    public static final <T> yk.e_2.q_2 whereIn(yk.e_2.q_2 query, String column, Collection<? extends T> ids) {
        fv.k_2.f(ids, "ids");
        yk.e_2.q_2 result = query.o(DispatchAdapter.joinString(new StringBuilder().append(column).append(" IN ("),
                su.q_2.K((Iterable) ids, null, null, null, SQL_ESCAPER, 31), ')'));
        fv.k_2.e(result, "where(...)");
        return result;
    }
}
