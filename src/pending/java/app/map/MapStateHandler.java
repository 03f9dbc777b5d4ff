package app.map;

import app.collectionutil.Intrinsics;
import app.collectionutil.Lambda;
import app.core.Unit;
import app.functions.Function1;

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
            pres.view.showSettingsChangeDialog(((MapAction.ShowSettingsChangeDialog) a).resolvable);
        } else if (Intrinsics.areEqual(a, MapAction.Idle.INSTANCE)) {
            pres.view.setIdle();
        } else if (!(a instanceof MapAction.AnimateToLocation)) {
            // no-op
        }

        return Unit.INSTANCE;
    }
}
