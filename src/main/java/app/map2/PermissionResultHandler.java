/*
 * Lambda that reacts to a MapEvent result on a MapRepresentationView. Ordinal 0 clears the view's
 * selection, ordinals 1 and 2 set permissionDeniedByUser, and any other ordinal does nothing.
 */
package app.map2;

import com.selratia.base.ui.map.representation.view.MapRepresentationView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.permission.MapEvent;

public final class PermissionResultHandler extends Lambda implements Function1 {
    public final MapRepresentationView view;

    public PermissionResultHandler(MapRepresentationView mapRepresentationView) {
        super(1);
        this.view = mapRepresentationView;
    }

    @Override
    public final Object invoke(Object obj) {
        MapEvent mapEvent = (MapEvent) obj;
        Intrinsics.checkNotNullParameter(mapEvent, "resultType");
        // Branches on ordinal, so reordering MapEvent's constants changes which action each result
        // triggers.
        int ordinal = mapEvent.ordinal();
        if (ordinal == 0) {
            this.view.clearSelection();
        } else if (ordinal == 1 || ordinal == 2) {
            this.view.permissionDeniedByUser = true;
        }
        return Unit.INSTANCE;
    }
}
