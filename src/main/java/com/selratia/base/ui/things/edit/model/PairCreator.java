/*
 * Pairs form data with a toolbar item field into a Kotlin Pair, casting each argument so that a
 * wrong type fails at once.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.Pair;

public final class PairCreator extends Lambda implements Function2 {

    /**
     * Stateless shared instance; the arity 2 matches Function2.
     */
    public static final PairCreator PAIR_FACTORY = new PairCreator(2);

    @Override
    public Object invoke(final Object formData, final Object formFields) {
        return new Pair<>((Pair) formData, (ToolbarItemField) formFields);
    }

    public PairCreator(final int arity) {
        super(arity);
    }
}
