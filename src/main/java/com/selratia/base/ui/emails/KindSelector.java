/*
 * A shared one-argument Kotlin function object that maps a Recipient to its kind, used as the
 * grouping key when EmailWithRecipients indexes its recipients.
 */
package com.selratia.base.ui.emails;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class KindSelector extends Lambda implements Function1 {
    public static final KindSelector KIND_SELECTOR = new KindSelector(1);

    public KindSelector(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-Recipient argument throws ClassCastException, and null fails the not-null check.
        EmailWithRecipients.Recipient it = (EmailWithRecipients.Recipient) obj;
        Intrinsics.checkNotNull(it);
        return it.kind;
    }
}
