/*
 * Converts a stored boolean flag into a cluster click behavior: true gives SHOW_LIST, false gives
 * ZOOM, and a null value fails the parameter check.
 */
package maps.settings;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class BooleanToClusterClickBehavior extends Lambda implements Function1 {

    public final static BooleanToClusterClickBehavior FROM_BOOLEAN = new BooleanToClusterClickBehavior(1);

    @Override
    public final Object invoke(Object obj) {
        Boolean value = (Boolean) obj;
        Intrinsics.checkNotNullParameter(value, "it");
        return value.booleanValue() ? ClusterClickBehavior.SHOW_LIST : ClusterClickBehavior.ZOOM;
    }

    public BooleanToClusterClickBehavior(int arity) {
        super(arity);
    }
}
