/*
 * A Kotlin function reference to SharedPreferences.getLong as a three-argument function taking the
 * preferences, the key and the default; GET_LONG is the shared instance.
 */
package com.selratia.base.util;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class SharedPreferencesGetLong extends FunctionReferenceImpl implements Function3 {
    /**
     * Arity 3 counts the receiver as the first argument; the signature is the JVM descriptor for
     * getLong(String, long) returning long.
     */
    public static final SharedPreferencesGetLong GET_LONG = new SharedPreferencesGetLong(3, SharedPreferences.class, "getLong", "getLong(Ljava/lang/String;J)J", 0);

    public SharedPreferencesGetLong(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object receiver, Object key, Object defaultValue) {
        SharedPreferences sharedPreferences = (SharedPreferences) receiver;
        String str = (String) key;
        // The default may arrive as any Number and is narrowed with longValue; an Integer 5
        // becomes 5L.
        long longValue = ((Number) defaultValue).longValue();
        Intrinsics.checkNotNullParameter(sharedPreferences, "p0");
        return Long.valueOf(sharedPreferences.getLong(str, longValue));
    }
}
