package com.selratia.base.filtering2.values_providers;

/**
 * Single-argument function that returns the text of an IdText item; it is used as the label
 * selector.
 */
public final class ItemIdSelector extends fv.l_2 implements ev.l_2 {
    public static final ItemIdSelector INSTANCE = new ItemIdSelector(1);

    public ItemIdSelector(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object it) {
        return ((ModelValuesProvider2.IdText) it).getText();
    }
}
