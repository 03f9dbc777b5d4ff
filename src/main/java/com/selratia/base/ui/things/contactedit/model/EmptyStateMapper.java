/*
 * Maps an Optional.Absent to the FormEvent.Validating singleton; an Optional.Present argument
 * fails the cast with ClassCastException, and null fails the not-null check.
 */
package com.selratia.base.ui.things.contactedit.model;

import com.selratia.base.ui.things.edit.model.FormEvent;
import com.selratia.base.util.Optional;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmptyStateMapper extends Lambda implements Function1 {
    public static final EmptyStateMapper INSTANCE = new EmptyStateMapper(1);

    public EmptyStateMapper(int arity) {
        super(arity);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Optional.Absent) obj, "it");
        return FormEvent.Validating.INSTANCE;
    }
}
