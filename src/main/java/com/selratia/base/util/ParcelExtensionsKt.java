/*
 * Reads parcel values: a boolean stored as one byte, and a boxed Long written with writeValue,
 * which comes back null if null was written.
 */
package com.selratia.base.util;

import android.os.Parcel;

import kotlin.jvm.internal.Intrinsics;

public final class ParcelExtensionsKt {
    public static final boolean readBoolean(final Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "<this>");
        // Any byte other than 1, including 0, reads as false.
        return parcel.readByte() == 1;
    }

    public static final Long readLong(final Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "<this>");
        return (Long) parcel.readValue(long.class.getClassLoader());
    }
}
