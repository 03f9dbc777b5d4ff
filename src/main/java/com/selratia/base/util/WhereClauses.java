/*
 * Adds a raw SQL IN condition on one column to a compiled query, escaping each id with
 * SqlValueEscaper.
 */
package com.selratia.base.util;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import app.agenda.Builders;

import java.util.Collection;

public final class WhereClauses {
    public static final SqlValueEscaper SQL_ESCAPER = SqlValueEscaper.INSTANCE;

    public static final <T> sql.SqlQuery.SqlCompiledQuery whereIn(sql.SqlQuery.SqlCompiledQuery query, String column, Collection<? extends T> ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        // For example, column "_id" with ids [3, 7] gives "_id IN (3, 7)", and string ids are
        // quoted. The column name is inserted as given, and a limit of -1 means the list is never
        // truncated.
        sql.SqlQuery.SqlCompiledQuery result = query.whereRaw(Builders.appendClosing(new StringBuilder().append(column).append(" IN ("),
                CollectionsKt.joinToString((Iterable) ids, ", ", "", "", -1, "...", SQL_ESCAPER), ')'));
        Intrinsics.checkNotNullExpressionValue(result, "where(...)");
        return result;
    }
}
