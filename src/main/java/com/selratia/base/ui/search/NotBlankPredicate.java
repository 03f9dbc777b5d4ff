/*
 * Kotlin function object that accepts only terms with at least one non-whitespace character; the
 * search fragment filters its analytics terms with it.
 */
package com.selratia.base.ui.search;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class NotBlankPredicate extends Lambda<Boolean> implements Function1<String, Boolean> {

    public static final NotBlankPredicate INSTANCE = new NotBlankPredicate(1);

    public NotBlankPredicate(int arity) {
        super(arity);
    }

    @Override
    public final Boolean invoke(String term) {
        // So "" and "   " both yield false, and "a " yields true.
        return Boolean.valueOf(!StringsKt.isBlank(term));
    }
}
