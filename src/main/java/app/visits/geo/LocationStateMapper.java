/*
 * Turns one location-settings state into a stream of location verification states. When settings
 * are satisfied, it watches high-priority location updates on the background scheduler. It keeps
 * the first reading that the range filter accepts and maps it through LocationVerificationMapper.
 * When settings are unavailable or need a change, it emits one LocationDisabled state, and only
 * the change-required case carries the resolvable.
 */
package app.visits.geo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.location.LocationPriority;
import app.location.LocationSettingsState;
import com.selratia.base.ui.visits.geo.MilaTroMvp;
import kotlin.jvm.functions.Function1;
import kotlin.NoWhenBranchMatchedException;
import rx.internal.util.ScalarSynchronousObservable;
import rx.Observable;

public final class LocationStateMapper extends Lambda implements Function1 {

    public final LocationVerificationUseCase useCase;

    public final int maxDistanceMeters;

    public final MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded loadedData;

    public LocationStateMapper(int maxDistanceMeters, MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded loaded, LocationVerificationUseCase locationVerificationUseCase) {
        super(1);
        this.useCase = locationVerificationUseCase;
        this.maxDistanceMeters = maxDistanceMeters;
        this.loadedData = loaded;
    }

    @Override
    public final Object invoke(Object locationSettingsState) {
        Observable objX;
        final LocationSettingsState locationSettingsState2 = (LocationSettingsState) locationSettingsState;
        if (Intrinsics.areEqual(locationSettingsState2, LocationSettingsState.SettingsSatisfied.INSTANCE)) {
            final LocationVerificationUseCase locationVerificationUseCase = this.useCase;
            Observable observableObserveLocation = locationVerificationUseCase.locationProvider.observeLocation(locationVerificationUseCase.requestFactory.getBackgroundScheduler(), LocationPriority.HIGH);
            final int maxDistance = this.maxDistanceMeters;
            // The filter and the later verification mapper both get the same maxDistance, so they
            // judge readings against one limit.
            ValidationOrBundleFunction rangeFilter = new ValidationOrBundleFunction(locationVerificationUseCase, maxDistance);
            // Only the first reading that the range filter passes is verified, so the range filter
            // decides which reading is used before verification.
            Observable observableQ = observableObserveLocation.takeFirst(new RunnableAdapter(rangeFilter, 3));
            LocationVerificationMapper verificationMapper = new LocationVerificationMapper(maxDistance, this.loadedData, locationVerificationUseCase);
            // Because takeFirst completes after one match, this branch emits at most one
            // verification state for each settings state.
            objX = observableQ.map(new RunnableAdapter(verificationMapper, 4));
        } else if (Intrinsics.areEqual(locationSettingsState2, LocationSettingsState.SettingsUnavailable.INSTANCE)) {
            // A scalar observable emits this one state and then completes.
            objX = ScalarSynchronousObservable.create(new MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded.LocationVerificationState.LocationDisabled());
        } else {
            if (!(locationSettingsState2 instanceof LocationSettingsState.SettingsChangeRequired)) {
                // Any other settings type is treated as unreachable and fails with
                // NoWhenBranchMatchedException.
                throw new NoWhenBranchMatchedException();
            }
            objX = ScalarSynchronousObservable.create(new MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded.LocationVerificationState.LocationDisabled(((LocationSettingsState.SettingsChangeRequired) locationSettingsState2).resolvable));
        }
        return objX;
    }
}
