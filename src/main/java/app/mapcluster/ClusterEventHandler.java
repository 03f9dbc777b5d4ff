/*
 * Handles a tapped cluster detail row by opening the entity behind it. Simple rows and visit-mode
 * rows both pass their source detail to the navigator, and any other row type, such as a section
 * header, is ignored.
 */
package app.mapcluster;

import map.clusterdetails.DetailListItem;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ClusterEventHandler extends Lambda implements Function1 {
    public final ClusterPresenterState state;

    public ClusterEventHandler(ClusterPresenterState clusterPresenterState) {
        super(1);
        this.state = clusterPresenterState;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast fails with ClassCastException for anything that is not a DetailListItem.
        DetailListItem detailListItem = (DetailListItem) obj;
        if (detailListItem instanceof DetailListItem.SimpleListItem) {
            this.state.navigator.openGeoEntity(((DetailListItem.SimpleListItem) detailListItem).source);
        } else if (detailListItem instanceof DetailListItem.VisitModeListItem) {
            this.state.navigator.openGeoEntity(((DetailListItem.VisitModeListItem) detailListItem).source);
        }
        return Unit.INSTANCE;
    }
}
