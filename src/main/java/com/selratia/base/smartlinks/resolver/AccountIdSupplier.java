/*
 * Wraps a HasId as a no-argument Kotlin function whose invoke returns getId(), so the lookup can
 * serve as a lazy initializer.
 */
package com.selratia.base.smartlinks.resolver;

import com.selratia.base.util.HasId;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AccountIdSupplier extends Lambda implements Function0 {

    public final HasId hasId;

    public AccountIdSupplier(HasId hasId) {
        super(0);
        this.hasId = hasId;
    }

    @Override
    public final Object invoke() {
        return hasId.getId();
    }
}
