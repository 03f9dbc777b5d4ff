/*
 * Initializer that CustomFieldsLoader passes to LazyKt.lazy. It reads the session's
 * American-date-format setting and returns a DateTimeParser set up with it, so the setting is read
 * when the lazy value is first used.
 */
package com.selratia.base.ui.things.edit.model;

import com.selratia.base.util.SessionPreferences;
import com.selratia.base.util.DateTimeParser;
import com.google.common.base.Supplier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LazyFlagsSupplier extends Lambda implements Function0 {
    public static final LazyFlagsSupplier INSTANCE = new LazyFlagsSupplier(0);

    public LazyFlagsSupplier(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
        SessionPreferences.Provider.get();
        boolean flagEnabled = SessionPreferences.useAmericanDateFormat();
        return new DateTimeParser(flagEnabled);
    }
}
