/*
 * Maps a deal entity to a StageNameSection built from the deal's stage name; the mapper holds no
 * state, so one shared INSTANCE with arity 1 serves all callers.
 */
package app.deals;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.deals4.DealEntity;
import kotlin.jvm.functions.Function1;

public final class DealContactsMapper extends Lambda implements Function1 {

    public static final DealContactsMapper INSTANCE = new DealContactsMapper(1);

    public DealContactsMapper(int i3) {
        super(i3);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        DealEntity dealEntity = (DealEntity) obj;
        Intrinsics.checkNotNullParameter(dealEntity, "deal");
        return new StageNameSection(dealEntity.stageName);
    }
}
