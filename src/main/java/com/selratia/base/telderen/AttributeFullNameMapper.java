/*
 * Maps an Attribute to a ContactQuery built from the attribute's full name, as a one-argument
 * Kotlin function object.
 */
package com.selratia.base.telderen;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.telderen.fetchers.ContactQuery;

public final class AttributeFullNameMapper extends Lambda implements Function1 {
    /**
     * Shared instance; the arity of 1 tells Lambda that invoke takes one argument.
     */
    public static final AttributeFullNameMapper INSTANCE = new AttributeFullNameMapper(1);

    public AttributeFullNameMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        // An argument that is not an Attribute fails this cast with ClassCastException, and null
        // fails the check below.
        Attribute it = (Attribute) o;
        Intrinsics.checkNotNullParameter(it, "it");
        return new ContactQuery(it.getFullName());
    }
}
