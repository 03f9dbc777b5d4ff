/*
 * Applies a MapAction to the presenter's view and always returns Unit. A settings-change dialog
 * action shows a snackbar built from its resolvable. Idle hides the markers. Every other action,
 * AnimateToLocation included, changes nothing. MapFunctionAdapter.callAction variant 11 invokes
 * it.
 */
package app.locationpicker3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.locationpicker.LocationPickerView;
import app.map.MapAction;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class MapEventDispatcher extends Lambda implements Function1 {
    public final LocationPickerPresenter presenter;

    public MapEventDispatcher(LocationPickerPresenter locationPickerPresenter) {
        super(1);
        this.presenter = locationPickerPresenter;
    }

    @Override
    public final Object invoke(Object o) {
        MapAction mapAction = (MapAction) o;
        boolean isSettingsDialog = mapAction instanceof MapAction.ShowSettingsChangeDialog;
        LocationPickerView locationPickerView3 = this.presenter.view;
        if (isSettingsDialog) {
            locationPickerView3.showSnackbar(((MapAction.ShowSettingsChangeDialog) mapAction).resolvable);
        } else {
            // Idle is matched by equality with its singleton, while the other actions are matched
            // by type.
            if (Intrinsics.areEqual(mapAction, MapAction.Idle.INSTANCE)) {
                locationPickerView3.hideMarkers();
            } else if (mapAction instanceof MapAction.AnimateToLocation) {
            }
        }
        return Unit.INSTANCE;
    }
}
