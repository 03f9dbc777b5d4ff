/*
 * Unwraps the ContactData held by a present Optional, returning it unchanged, through one
 * stateless shared INSTANCE.
 */
package com.selratia.base.ui.things.contactedit.model;

import com.selratia.base.util.Optional;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PairActionExtractor extends Lambda implements Function1 {
    public static final PairActionExtractor INSTANCE = new PairActionExtractor(1);

    public PairActionExtractor(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        // An absent Optional or any other type fails this cast with ClassCastException; null
        // passes the cast and then fails the check below.
        Optional.Present present = (Optional.Present) obj;
        Intrinsics.checkNotNullParameter(present, "it");
        // Throws ClassCastException if the wrapped value is not ContactData.
        return (ContactEditRepository.ContactData) present.value;
    }
}
