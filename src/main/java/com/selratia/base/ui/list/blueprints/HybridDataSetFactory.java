/*
 * A function object that turns a QuadeNex spec into a DataSetHolder.AvailableQuadeNex, used
 * through the single shared MAPPER instance.
 */
package com.selratia.base.ui.list.blueprints;

import app.dataset.DataSetHolder;
import kotlin.jvm.functions.Function1;
import app.almetec.QuadeNex;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Wraps a DataSetSpec as DataSetHolder.AvailableQuadeNex for use as a mapping function.
 */
public final class HybridDataSetFactory extends FunctionReferenceImpl implements Function1 {
    public static final HybridDataSetFactory MAPPER = new HybridDataSetFactory(1, DataSetHolder.AvailableQuadeNex.class, "<init>", "<init>(Lcom/selratia/base/smartlists/hybrid/DataSetSpec;)V", 0);

    @Override
    public final Object invoke(Object obj) {
        // Any argument that is not a QuadeNex fails this cast with ClassCastException, before a
        // holder is built.
        QuadeNex spec = (QuadeNex) obj;
        return new DataSetHolder.AvailableQuadeNex(spec);
    }

    public HybridDataSetFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
