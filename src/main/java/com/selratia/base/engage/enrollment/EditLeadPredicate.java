/*
 * RxJava predicate with one shared instance that passes any ViewAction.EditLead, whatever tags it
 * carries, and throws on null input.
 */
package com.selratia.base.engage.enrollment;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Predicate;

public final class EditLeadPredicate<T> implements Predicate {
    public static final EditLeadPredicate instance = new EditLeadPredicate<>();

    @Override
    public final boolean test(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        return obj instanceof ViewAction.EditLead;
    }
}
