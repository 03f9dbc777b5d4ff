/*
 * Returns Boolean true when the given set has at least one element; the shared INSTANCE is a
 * reusable, stateless arity-1 function.
 */
package com.selratia.base.ui.things.contactedit.model;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import java.util.Collection;
import java.util.Set;

public final class NonEmptySetCheck extends Lambda implements Function1 {

    public static final NonEmptySetCheck INSTANCE = new NonEmptySetCheck(1);

    public NonEmptySetCheck(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        Collection set = (Set) o;
        return Boolean.valueOf(!set.isEmpty());
    }
}
