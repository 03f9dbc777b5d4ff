/*
 * Reads the "data_locale" string from the app's default shared preferences for
 * CachedValues.dataLocale. The Optional is absent when the key was never stored, because null is
 * passed as the fallback.
 */
package com.selratia.base.util;

import android.preference.PreferenceManager;

import com.selratia.base.BaseApplication;
import com.google.common.base.Optional;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DataLocaleLoader extends Lambda implements Function0 {
    public static final DataLocaleLoader INSTANCE = new DataLocaleLoader(0);

    public DataLocaleLoader(int arity) {
        super(arity);
    }

    @Override
    public Object invoke() {
        return Optional.fromNullable(PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance)
                .getString("data_locale", null));
    }
}
