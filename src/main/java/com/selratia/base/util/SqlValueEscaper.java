/*
 * Turns a value into an SQL literal. A Number is written as its toString text. Anything else is
 * quoted and escaped by DatabaseUtils.sqlEscapeString, so O'Neil becomes 'O''Neil'.
 */
package com.selratia.base.util;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.database.DatabaseUtils;

public final class SqlValueEscaper extends Lambda implements Function1 {
    public static final SqlValueEscaper INSTANCE = new SqlValueEscaper(1);

    public SqlValueEscaper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "value");
        return obj instanceof Number ? obj.toString() : DatabaseUtils.sqlEscapeString(obj.toString());
    }
}
