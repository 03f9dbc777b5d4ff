/*
 * Returns a user row's name as its label text; the row must be a UserValuesProvider.IdText, the
 * type SortedValuesQuery maps its rows into.
 */
package com.selratia.base.filtering2.values_providers;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class UserNameSelector extends Lambda implements Function1 {

    public static final UserNameSelector INSTANCE = new UserNameSelector(1);

    public UserNameSelector(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        UserValuesProvider.IdText invoke = (UserValuesProvider.IdText) obj;
        return invoke.getName();
    }
}
