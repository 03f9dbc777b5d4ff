/*
 * Holds three unrelated one-argument functions chosen by kind. IS_UNKNOWN_FIELD,
 * FIELD_VALUE_SELECTOR and CAST_TO_OBSERVABLE are the shared instances for kinds 0, 1 and 2.
 */
package com.selratia.base.ui.things.edit.model;

import rx.Observable;
import com.selratia.base.util.Country;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FieldSelector extends Lambda implements Function1 {
    public static final FieldSelector IS_UNKNOWN_FIELD = new FieldSelector(1, 0);
    public static final FieldSelector FIELD_VALUE_SELECTOR = new FieldSelector(1, 1);
    public static final FieldSelector CAST_TO_OBSERVABLE = new FieldSelector(1, 2);
    public final int kind;

    public FieldSelector(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "it");
                // XOR with true negates, so the result is true only when the string is not a key
                // of Country.countriesByName. A null string throws first.
                return Boolean.valueOf(Country.countriesByName.containsKey(str) ^ true);
            case 1:
                return ((DataState) obj).hasConflictingChanges;
            // Any kind other than 0 or 1 casts its input to Observable, so other input throws
            // ClassCastException.
            default:
                return (Observable) obj;
        }
    }
}
