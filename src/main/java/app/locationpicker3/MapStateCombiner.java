/*
 * Ignores its input and returns a stream that combines the model's map-ready stream with its
 * map-items stream through DispatchFunction 13. Under combineLatest, it emits whenever either
 * stream emits, once both have emitted. The items stream is driven by cameraState.
 */
package app.locationpicker3;

import app.adapters.DispatchFunction;
import kotlin.jvm.internal.Lambda;
import app.locationpicker.CameraEvent;
import app.locationpicker.LocationPickerModel;
import kotlin.jvm.functions.Function1;
import rx.Observable;

public final class MapStateCombiner extends Lambda implements Function1 {
    public final LocationPickerPresenter presenter;
    public final Observable<CameraEvent> cameraState;

    public MapStateCombiner(LocationPickerPresenter locationPickerPresenter, Observable<CameraEvent> observable) {
        super(1);
        this.presenter = locationPickerPresenter;
        this.cameraState = observable;
    }

    @Override
    public final Object invoke(Object o) {
        LocationPickerModel stateView = this.presenter.model;
        Observable observeMapReady = stateView.observeMapReady();
        MapFunctionAdapter mapFunctionAdapter = new MapFunctionAdapter(17, MapPredicates.HAS_USER_GESTURE);
        // MapFunctionAdapter variant 17 reduces each camera event to its viewPortInfo before the
        // model derives map items from it.
        Observable observeMapItems = stateView.observeMapItems(this.cameraState.map(mapFunctionAdapter));
        return Observable.combineLatest(observeMapReady, observeMapItems, new DispatchFunction(13));
    }
}
