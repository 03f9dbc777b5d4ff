/*
 * Maps any input, including null, to FormEvent.Validating.INSTANCE; the shared instance is built
 * as a one-argument function, so the constructor argument sets its arity.
 */
package com.selratia.base.ui.things.lead.conversion;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.selratia.base.ui.things.edit.model.FormEvent;

public final class ConstantMapper extends Lambda implements Function1 {
    public static final ConstantMapper instance = new ConstantMapper(1);

    @Override
    public final Object invoke(Object p1) {
        return FormEvent.Validating.INSTANCE;
    }

    public ConstantMapper(int i) {
        super(i);
    }
}
