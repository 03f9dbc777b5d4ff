/*
 * A shared single-argument function that turns a CharSequence into a String; the name filter view
 * passes its invoke method as a map step on text changes. The one shared instance is created with
 * an arity of 1.
 */
package com.selratia.base.ui.hybridcenters.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Maps a CharSequence to its String form.
public final class ToStringFunction extends Lambda implements Function1 {

    public static final ToStringFunction instance = new ToStringFunction(1);

    @Override
    public final String invoke(Object p1) {
        // A non-CharSequence argument throws ClassCastException, and a null argument throws
        // NullPointerException.
        return ((CharSequence) p1).toString();
    }

    public ToStringFunction(int arity) {
        // Arity is passed to Lambda; the shared instance uses 1, which matches invoke's single
        // parameter.
        super(arity);
    }

}
