/*
 * Combining function for ClusterItemLoader's combineLatest: it packs the latest viewport, cluster
 * click setting and entity spec list, together with the cluster captured at construction, into a
 * ClusterClickEvent.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function3;
import app.geo.map.ViewPortInfo;
import com.selratia.base.ui.map.representation.MapItem;
import maps.settings.ClusterClickBehavior;

import java.util.List;

public final class ClusterViewPortCombiner extends Lambda implements Function3 {
    public final MapItem.ClusterItem $cluster$inlined;

    public ClusterViewPortCombiner(final MapItem.ClusterItem clusterItem) {
        super(3);
        this.$cluster$inlined = clusterItem;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2, final Object p3) {
        // The argument order follows the source order given to combineLatest; reordering the
        // sources there makes these casts throw ClassCastException.
        final ViewPortInfo viewPortInfo = (ViewPortInfo) p1;
        final ClusterClickBehavior clusterClickBehavior = (ClusterClickBehavior) p2;
        final List list = (List) p3;
        // Any null value fails here with NullPointerException before the event is built.
        Intrinsics.checkNotNull(viewPortInfo);
        Intrinsics.checkNotNull(clusterClickBehavior);
        Intrinsics.checkNotNull(list);
        return new MapPresenter.ClusterClickEvent(this.$cluster$inlined, viewPortInfo, clusterClickBehavior, list);
    }
}
