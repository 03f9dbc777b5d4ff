/*
 * Applies a map action to the presenter's view. A settings-change dialog action passes its
 * resolvable to setMapLoadListener, and the Idle action shows progress. Every other action,
 * AnimateToLocation included, has no effect here.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MapStateHandler extends Lambda implements Function1 {
    public final MapPresenter presenter;

    public MapStateHandler(MapPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object action) {
        MapAction a = (MapAction) action;
        MapPresenter pres = presenter;

        if (a instanceof MapAction.ShowSettingsChangeDialog) {
            pres.view.setMapLoadListener(((MapAction.ShowSettingsChangeDialog) a).resolvable);
        } else if (Intrinsics.areEqual(a, MapAction.Idle.INSTANCE)) {
            pres.view.showProgress();
        } else if (!(a instanceof MapAction.AnimateToLocation)) {
            // no-op
        }

        // Always returns Unit, whatever the action.
        return Unit.INSTANCE;
    }
}
