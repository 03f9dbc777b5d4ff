package com.selratia.base.ui.things.lead.conversion;

import com.selratia.base.ui.things.edit.model.FormEvent;

/**
 * Maps any input to the Validating form event; the argument is ignored.
 */
public final class ConstantMapper extends fv.l_2 implements ev.l_2 {
    public static final ConstantMapper instance = new ConstantMapper(1);

    @Override
    public final Object invoke(Object p1) {
        return FormEvent.Validating.INSTANCE;
    }

    public ConstantMapper(int i) {
        super(i);
    }
}
