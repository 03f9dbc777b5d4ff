package com.selratia.base.notifications.system;

import android.database.Cursor;

import com.selratia.base.util.CursorHelpers;

/**
 * Maps the current cursor row to a TaskableInfo from its _id and name columns; either null throws
 * instead of producing a partial result.
 */
public final class ContactInfoMapper extends fv.l_2 implements ev.l_2 {
    public static final ContactInfoMapper INSTANCE;

    static {
        ContactInfoMapper contactInfoMapper = new ContactInfoMapper(1);
        INSTANCE = contactInfoMapper;
    }

    public ContactInfoMapper(int arity) {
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
