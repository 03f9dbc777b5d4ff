package com.selratia.base.ui.things.edit.model;

/**
 * Two-argument function that pairs a click's view identifier with its values.
 */
public final class ThingItemPairMapper extends fv.l_2 implements ev.p_2 {
    public static final ThingItemPairMapper INSTANCE = new ThingItemPairMapper(2);

    @Override
    public final Object h(Object obj, Object obj2) {
        // The casts require the first argument to be an EditAction.Click and the second a
        // ValuesWithExtras.
        return new ru.g_2<>(((EditAction.Click) obj).viewIdentifier, (ValuesWithExtras) obj2);
    }

    public ThingItemPairMapper(int i) {
        super(i);
    }
}
