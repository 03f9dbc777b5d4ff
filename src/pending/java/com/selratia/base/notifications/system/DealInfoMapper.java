package com.selratia.base.notifications.system;

import android.database.Cursor;

import com.selratia.base.util.CursorHelpers;

/**
 * Deal counterpart of ContactInfoMapper: reads _id and name from the current row and fails if
 * either is null.
 */
public final class DealInfoMapper extends fv.l_2 implements ev.l_2 {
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
        if (receiver == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        Long l = CursorHelpers.getNullableLongColumn(receiver, "_id");
        fv.k_2.c(l);
        long jLongValue = l;
        String colName = CursorHelpers.getNullableStringColumn(receiver, "name");
        fv.k_2.c(colName);
        return new ReassignmentNotifier.TaskableInfo(jLongValue, colName);
    }
}
