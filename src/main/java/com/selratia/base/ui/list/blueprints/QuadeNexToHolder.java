/*
 * Function reference that wraps a QuadeNex in a new DataSetHolder.AvailableQuadeNex on each call.
 */
package com.selratia.base.ui.list.blueprints;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import app.dataset.DataSetHolder;

import app.almetec.QuadeNex;

public final class QuadeNexToHolder extends FunctionReferenceImpl implements Function1 {
    /**
     * The arguments only describe the referenced constructor for Kotlin's function-reference
     * metadata; invoke does not read them.
     */
    public static final QuadeNexToHolder INSTANCE = new QuadeNexToHolder(1, DataSetHolder.AvailableQuadeNex.class, "<init>", "<init>(Lcom/selratia/base/smartlists/hybrid/DataSetSpec;)V", 0);

    @Override
    public final Object invoke(Object obj) {
        QuadeNex quadeNex = (QuadeNex) obj;
        // A null query throws instead of producing a holder.
        Intrinsics.checkNotNullParameter(quadeNex, "p0");
        return new DataSetHolder.AvailableQuadeNex(quadeNex);
    }

    public QuadeNexToHolder(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
