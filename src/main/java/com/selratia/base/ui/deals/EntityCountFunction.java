/*
 * Counts a DealEntitiesResult: called as a Kotlin one-argument function, it casts its argument and
 * returns the size of its entities list, boxed, and ENTITY_COUNTER is the shared instance.
 */
package com.selratia.base.ui.deals;

import app.deals.DealEntitiesResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EntityCountFunction extends Lambda implements Function1 {
    public static final EntityCountFunction ENTITY_COUNTER = new EntityCountFunction(1);

    public EntityCountFunction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        DealEntitiesResult entities = (DealEntitiesResult) o;
        return entities.entities.size();
    }
}
