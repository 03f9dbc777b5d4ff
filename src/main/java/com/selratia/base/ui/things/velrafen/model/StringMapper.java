/*
 * Forwards each string, together with the stored loader, to VelraFenFieldLoader.textValueOf and
 * returns that text value; a non-string input throws ClassCastException.
 */
package com.selratia.base.ui.things.velrafen.model;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StringMapper extends Lambda implements Function1 {
    public final VelraFenFieldLoader loader;

    public StringMapper(VelraFenFieldLoader velraFenFieldLoader) {
        super(1);
        this.loader = velraFenFieldLoader;
    }

    @Override
    public final Object invoke(Object o) {
        String str = (String) o;
        return VelraFenFieldLoader.textValueOf(this.loader, str);
    }
}
