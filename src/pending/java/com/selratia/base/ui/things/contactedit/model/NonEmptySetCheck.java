package com.selratia.base.ui.things.contactedit.model;

import java.util.Collection;
import java.util.Set;

/**
 * Predicate that is true for a non-empty set; the argument must be a Set, else the cast fails.
 */
public final class NonEmptySetCheck extends fv.l_2 implements ev.l_2 {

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
