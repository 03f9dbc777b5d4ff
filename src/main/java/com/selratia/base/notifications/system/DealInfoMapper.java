/*
 * Maps the current row of a deal cursor to a ReassignmentNotifier.TaskableInfo from its _id and
 * name columns. Its one shared INSTANCE is wrapped in a MultiFunctionAdapter by
 * ReassignmentNotifier's deal lookup.
 */
package com.selratia.base.notifications.system;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.database.Cursor;

import com.selratia.base.util.CursorHelpers;

public final class DealInfoMapper extends Lambda implements Function1 {
    public static final DealInfoMapper INSTANCE;

    static {
        DealInfoMapper dealInfoMapper = new DealInfoMapper(1);
        INSTANCE = dealInfoMapper;
    }

    public DealInfoMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        Cursor receiver = (Cursor) obj;
        // A null cursor throws IllegalArgumentException, and a null _id or name fails the Kotlin
        // null check, so the selected row must have both.
        if (receiver == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        Long l = CursorHelpers.getNullableLongColumn(receiver, "_id");
        Intrinsics.checkNotNull(l);
        long jLongValue = l;
        String colName = CursorHelpers.getNullableStringColumn(receiver, "name");
        Intrinsics.checkNotNull(colName);
        return new ReassignmentNotifier.TaskableInfo(jLongValue, colName);
    }
}
