/*
 * A stateless function that wraps a spec in DataSetHolder.AvailableQuadeNex; WorkingListLookup
 * applies it to each spec emitted for a found working list.
 */
package app.dataset;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.almetec.QuadeNex;

public final class SpecToViewDataMapper extends Lambda<DataSetHolder> implements Function1<QuadeNex, DataSetHolder> {
    public static final SpecToViewDataMapper INSTANCE = new SpecToViewDataMapper(1);

    @Override
    public final DataSetHolder invoke(QuadeNex spec) {
        // A null spec throws here instead of producing a holder without a spec.
        Intrinsics.checkNotNull(spec);
        return new DataSetHolder.AvailableQuadeNex(spec);
    }

    public SpecToViewDataMapper(int arity) {
        super(arity);
    }
}
