package com.selratia.base.ui.things.edit.model;

/**
 * Arity 2 function that pairs form data with a toolbar field.
 */
public final class PairCreator extends fv.l_2 implements ev.p_2 {

    public static final PairCreator PAIR_FACTORY = new PairCreator(2);

    @Override
    public Object h(final Object formData, final Object formFields) {
        return new ru.g_2<>((ru.g_2) formData, (ToolbarItemField) formFields);
    }

    public PairCreator(final int arity) {
        super(arity);
    }
}
