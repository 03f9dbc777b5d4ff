/*
 * A one-argument Kotlin lambda that, given a key, calls the stored two-argument function with the
 * owner's SharedPreferences and that key, and returns its result.
 */
package com.selratia.base.util;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PreferenceReader extends Lambda implements Function1 {
    public final Function2 func;
    public final SharedPreferencesObservable owner;

    public PreferenceReader(Function2 func, SharedPreferencesObservable sharedPreferencesObservable) {
        super(1);
        this.func = func;
        this.owner = sharedPreferencesObservable;
    }

    @Override
    public final Object invoke(Object key) {
        // The key must be a String; a non-String fails the cast and a null one fails the check
        // below, both before func runs.
        String it = (String) key;
        SharedPreferences sharedPreferences = this.owner.preferences;
        Intrinsics.checkNotNull(it);
        return this.func.invoke(sharedPreferences, it);
    }
}
