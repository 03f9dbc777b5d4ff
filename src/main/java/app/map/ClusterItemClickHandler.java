/*
 * Shared no-op callback for a tapped cluster: it accepts a map cluster item, finishes with
 * Kotlin's Unit and changes no state.
 */
package app.map;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.selratia.base.ui.map.representation.MapItem;

public final class ClusterItemClickHandler extends Lambda implements Function1 {
    public static final ClusterItemClickHandler INSTANCE;

    static {
        INSTANCE = new ClusterItemClickHandler(1);
    }

    public ClusterItemClickHandler(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(final Object p1) {
        // The cast is the only check made, so an argument that is not a ClusterItem throws
        // ClassCastException.
        final MapItem.ClusterItem clusterItem = (MapItem.ClusterItem) p1;
        return Unit.INSTANCE;
    }
}
