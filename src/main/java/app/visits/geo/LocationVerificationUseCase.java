/*
 * Starts the visit location check: verifyLocation turns a stream of retry requests into a stream
 * of verification states. The mapper classes in this package read the fields held here (permission
 * provider, location provider, distance measurer, schedulers, storage and view) directly. This
 * makes the fields shared dependencies for the whole chain, from the permission request to the
 * distance verdict.
 */
package app.visits.geo;

import agenda.map.RuntimePermissionsProvider;
import kotlin.jvm.internal.Intrinsics;
import app.location.LocationProvider;
import app.locationpicker2.DistanceMeasurer;
import app.reactive.RxSchedulers;
import app.sync4.CrossProcessSyncStorage;
import com.selratia.base.ui.visits.geo.MilaTroMvp;
import com.selratia.base.ui.visits.geo.model.MilaTroView;
import kotlin.Unit;
import rx.internal.util.RxRingBuffer;
import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class LocationVerificationUseCase implements InsertDataLoader {

    public final CrossProcessSyncStorage clientInfo;

    public final DistanceMeasurer distanceCalculator;

    public final LocationProvider locationProvider;

    public final RxSchedulers requestFactory;

    public final RuntimePermissionsProvider requestTrigger;

    public final MilaTroView verificationModel;

    public LocationVerificationUseCase(LocationProvider locationProvider, DistanceMeasurer distanceMeasurer, CrossProcessSyncStorage crossProcessSyncStorage, MilaTroView milaTroView, RxSchedulers appScheduler, RuntimePermissionsProvider requestTrigger) {
        // Only locationProvider is null-checked; the other dependencies are stored as given.
        Intrinsics.checkNotNullParameter(locationProvider, "locationProvider");
        this.locationProvider = locationProvider;
        this.distanceCalculator = distanceMeasurer;
        this.clientInfo = crossProcessSyncStorage;
        this.verificationModel = milaTroView;
        this.requestFactory = appScheduler;
        this.requestTrigger = requestTrigger;
    }

    @Override
    public final Observable verifyLocation(BehaviorSubject retryRequests, MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded loadedData, Integer num) {
        Intrinsics.checkNotNullParameter(retryRequests, "retryRequests");
        Intrinsics.checkNotNullParameter(loadedData, "loadedData");
        // Without a given maximum distance, 200 is used
        Observable observableN = retryRequests.startWith(Unit.INSTANCE).observeOn(this.requestFactory.getUiExecutor(), RxRingBuffer.SIZE).flatMap(new RunnableAdapter(new LocationRequestMapper(num != null ? num.intValue() : 200, loadedData, this), 1));
        return observableN;
    }
}
