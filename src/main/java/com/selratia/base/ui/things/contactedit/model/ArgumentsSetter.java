/*
 * A one-argument function that writes the captured value into a Bundle under the "identifier" key
 * and returns Unit.
 */
package com.selratia.base.ui.things.contactedit.model;

import android.os.Bundle;
import android.os.Parcelable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ArgumentsSetter extends Lambda implements Function1 {
    public final int kind;
    public final Object captured;

    public ArgumentsSetter(int kind, Object captured) {
        super(1);
        this.kind = kind;
        this.captured = captured;
    }

    @Override // Function1
    public final Object invoke(Object p1) {
        ((Bundle) p1).putParcelable("identifier", (Parcelable) this.captured);
        return Unit.INSTANCE;
    }
}
