/*
 * Maps the current row of a contact cursor to a ReassignmentNotifier.TaskableInfo built from its
 * _id and name columns. A single stateless INSTANCE is shared, and ReassignmentNotifier wraps it
 * in a MultiFunctionAdapter for the contact lookup.
 */
package com.selratia.base.notifications.system;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.database.Cursor;

import com.selratia.base.util.CursorHelpers;

public final class ContactInfoMapper extends Lambda implements Function1 {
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
        // A null cursor throws IllegalArgumentException, and a null _id or name fails the Kotlin
        // null checks, so every mapped row must carry both values.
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
