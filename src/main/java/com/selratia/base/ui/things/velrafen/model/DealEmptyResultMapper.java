/*
 * Maps an absent optional to the single FormEvent.Validating instance, ignoring its argument. The
 * shared instance is built with arity 1 so it can serve as a one-argument function.
 */
package com.selratia.base.ui.things.velrafen.model;

import com.selratia.base.ui.things.edit.model.FormEvent;
import com.selratia.base.util.Optional;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DealEmptyResultMapper extends Lambda<FormEvent.Validating> implements Function1<Optional.Absent, FormEvent.Validating> {
    public static final DealEmptyResultMapper instance = new DealEmptyResultMapper(1);

    public DealEmptyResultMapper(int arity) {
        super(arity);
    }

    @Override
    public final FormEvent.Validating invoke(Optional.Absent absent) {
        return FormEvent.Validating.INSTANCE;
    }
}
