/*
 * Pairs a click action's view identifier with its accompanying values as a two-argument function,
 * shared through the stateless INSTANCE.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.Pair;

public final class ThingItemPairMapper extends Lambda implements Function2 {
    public static final ThingItemPairMapper INSTANCE = new ThingItemPairMapper(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be an EditAction.Click and the second ValuesWithExtras, or the
        // casts throw.
        return new Pair<>(((EditAction.Click) obj).viewIdentifier, (ValuesWithExtras) obj2);
    }

    public ThingItemPairMapper(int i) {
        super(i);
    }
}
