/*
 * One mapping class with two behaviours picked by id, both building an Observable around the
 * source stream given at construction. A non-zero id creates a new stream from the model's camera
 * and filter state streams, combined with the source through RemovalRequest. Id zero switches the
 * source stream onto a DispatchLambda bound to the owner and the list argument.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.lambdas.DispatchLambda;
import app.location.LocationSettingsState;
import app.location.LocationState;
import app.permission.MapEvent;
import com.selratia.base.files.downloader.RemovalRequest;
import com.selratia.base.ui.map.representation.MapViewModel;

import java.util.List;

public final class LocationSettingsMapper extends Lambda implements Function1 {
    public final int id;
    public final rx.Observable source;
    public final MapPresenter owner;

    public LocationSettingsMapper(final rx.Observable source, final MapPresenter owner, final int id) {
        super(1);
        this.id = id;
        this.source = source;
        this.owner = owner;
    }

    @Override
    public final Object invoke(final Object p1) {
        // In this branch the argument is only cast to MapEvent; its value does not affect the
        // result.
        if (this.id != 0) {
            MapEvent mapEvent1 = (MapEvent) p1;
            final MapViewModel model1 = this.owner.model;
            final rx.Observable<LocationSettingsState> observeFiltersState = model1.observeFiltersState();
            final rx.Observable<LocationState> observeCameraState = model1.observeCameraState();
            final rx.Observable observable = this.source;
            // Both model streams must be non-null; the named checks throw NullPointerException
            // otherwise.
            Intrinsics.checkNotNullParameter(observeFiltersState, "settingsCheck");
            Intrinsics.checkNotNullParameter(observeCameraState, "location");
            // LATEST backpressure keeps only the newest undelivered item when the subscriber falls
            // behind.
            return rx.Observable.create(new RemovalRequest(observeCameraState, observable, observeFiltersState, 10), rx.Emitter.BackpressureMode.LATEST);
        }

        DispatchLambda dispatchLambda = new DispatchLambda(2, this.owner, (List) p1);
        RxFunctionWrapper rxFunctionWrapper = new RxFunctionWrapper(dispatchLambda, 0);
        // switchMap drops the inner stream of the previous source item as soon as a new one
        // arrives, so only the latest source item drives the output.
        return this.source.switchMap(rxFunctionWrapper);
    }
}
