/*
 * Adapts a one-argument Kotlin function over strings: each string, together with the captured
 * loader, goes to VelraFenFieldLoader.textValueOf, and that call's result is returned unchanged.
 */
package com.selratia.base.ui.things.velrafen.model;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DealContactNameLookup extends Lambda<Object> implements Function1<String, Object> {
    public final VelraFenFieldLoader this$0;

    public DealContactNameLookup(VelraFenFieldLoader velraFenFieldLoader) {
        super(1);
        this.this$0 = velraFenFieldLoader;
    }

    @Override
    public final Object invoke(String str) {
        return VelraFenFieldLoader.textValueOf(this.this$0, str);
    }
}
