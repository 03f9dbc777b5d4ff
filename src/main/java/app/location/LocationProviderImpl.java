/*
 * Supplies location through the Google Play services fused location and settings clients, wrapped
 * as RxJava 1 observables. Two request profiles are built once in static setup, and each provider
 * keeps one lazily built update stream per profile. Each stream's source is a LocationUpdatesCall,
 * which registers a LocationUpdateCallback on its own HandlerThread and hands cancellation to a
 * LocationUpdatesSubscription. The callback persists recent fixes to the preferences that
 * getLastKnownLatLng reads back through LocationUtils. Settings checks use the high-accuracy
 * profile and report through a listener bound to the activity, and ResolvableAction lets a caller
 * launch the system dialog for unmet settings.
 */
package app.location;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.LazyKt;
import android.app.Activity;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.HandlerThread;
import android.os.Looper;

import rx.Observable;
import rx.Scheduler;

import com.selratia.base.maps.location.ResolutionUnavailableException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;

import kotlin.Lazy;


import app.reactive.ObservableExtensionsKt;

public final class LocationProviderImpl implements LocationProvider {

    /**
     * Serves as the Context for both Play services clients and as the lifecycle owner of the
     * settings-check listener.
     */
    public final Activity activity;
    public final SharedPreferences preferences;

    /**
     * Each Lazy builds its stream on the first getValue and returns that same Observable
     * afterwards, so observeLocation calls for one priority on this provider reuse one object; the
     * Observable.create source underneath runs a LocationUpdatesCall for each subscription it
     * receives.
     */
    public final Lazy highAccuracyUpdates;
    public final Lazy balancedPowerUpdates;

    public static final LocationRequest HIGH_ACCURACY_REQUEST;
    public static final LocationRequest BALANCED_POWER_REQUEST;
    static {
        long highInterval = TimeUnit.SECONDS.toMillis(5L);
        long highFastestInterval = TimeUnit.SECONDS.toMillis(1L);
        LocationRequest highAccuracyRequest = LocationRequest.create();
        highAccuracyRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        highAccuracyRequest.setInterval(highInterval);
        highAccuracyRequest.setFastestInterval(highFastestInterval);
        HIGH_ACCURACY_REQUEST = highAccuracyRequest;
        long balancedInterval = TimeUnit.MINUTES.toMillis(5L);
        long balancedFastestInterval = TimeUnit.MINUTES.toMillis(1L);
        LocationRequest balancedPowerRequest = LocationRequest.create();
        balancedPowerRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        balancedPowerRequest.setInterval(balancedInterval);
        balancedPowerRequest.setFastestInterval(balancedFastestInterval);
        BALANCED_POWER_REQUEST = balancedPowerRequest;
    }

    public LocationProviderImpl(Activity activity, SharedPreferences sharedPreferences) {
        this.activity = activity;
        this.preferences = sharedPreferences;
        final class HighAccuracyUpdates extends Lambda implements Function0 {
            HighAccuracyUpdates() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // With LATEST backpressure, a subscriber that falls behind gets only the newest
                // pending LocationState, so stale fixes are dropped instead of buffered.
                return ObservableExtensionsKt.shareLatest(Observable.create(new LocationUpdatesCall(LocationProviderImpl.this.activity, HIGH_ACCURACY_REQUEST, LocationProviderImpl.this.preferences), rx.Emitter.BackpressureMode.LATEST));
            }
        }
        this.highAccuracyUpdates = LazyKt.lazy(new HighAccuracyUpdates());
        final class BalancedPowerUpdates extends Lambda implements Function0 {
            BalancedPowerUpdates() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Built the same way as the high-accuracy stream; only the request profile
                // differs.
                return ObservableExtensionsKt.shareLatest(Observable.create(new LocationUpdatesCall(LocationProviderImpl.this.activity, BALANCED_POWER_REQUEST, LocationProviderImpl.this.preferences), rx.Emitter.BackpressureMode.LATEST));
            }
        }
        this.balancedPowerUpdates = LazyKt.lazy(new BalancedPowerUpdates());
    }

    @Override
    public LatLng getLastKnownLatLng() {
        // Returns null until LocationUpdateCallback has persisted a fix, and the result holds
        // coordinates only, since accuracy is never stored.
        Location lastKnownLocation = LocationUtils.readLastKnownLocation(this.preferences);
        if (lastKnownLocation == null) {
            return null;
        }
        return LocationUtils.toLatLng(lastKnownLocation);
    }

    @Override
    public Observable<LocationSettingsState> checkLocationSettings2() {
        // The check always targets the high-accuracy profile, even when updates will later be
        // requested at balanced power, and each subscription runs a fresh check.
        return Observable.create(new SettingsCheckCall(this.activity, HIGH_ACCURACY_REQUEST), rx.Emitter.BackpressureMode.LATEST);
    }

    @Override
    public Observable<LocationState> observeLocation(Scheduler scheduler, LocationPriority accuracy) {
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        Intrinsics.checkNotNullParameter(accuracy, "accuracy");
        // Both branches return the shared lazily built stream and move delivery onto the caller's
        // scheduler with a buffer of RxRingBuffer.SIZE; emission upstream still happens on the
        // updates HandlerThread. Any priority outside the two cases throws
        // NoWhenBranchMatchedException.
        switch (accuracy) {
            case HIGH:
                return ((Observable) this.highAccuracyUpdates.getValue()).observeOn(scheduler, rx.internal.util.RxRingBuffer.SIZE);
            case BALANCED_POWER:
                return ((Observable) this.balancedPowerUpdates.getValue()).observeOn(scheduler, rx.internal.util.RxRingBuffer.SIZE);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Wraps the Play services exception for a settings problem the user can fix, so a caller can
     * start the fix later from an activity.
     */
    public static final class ResolvableAction implements ResolutionHandler {
        public final ResolvableApiException exception;

        public ResolvableAction(ResolvableApiException exception) {
            Intrinsics.checkNotNullParameter(exception, "exception");
            this.exception = exception;
        }

        @Override
        public final void resolve(Activity activity) {
            try {
                // The activity sees request code 0 in onActivityResult for this dialog. A failure
                // to send the intent is rethrown as ResolutionUnavailableException, which has to
                // be unchecked because resolve declares no checked exceptions.
                exception.getStatus().startResolutionForResult(activity, 0);
            } catch (IntentSender.SendIntentException e) {
                throw new ResolutionUnavailableException();
            }
        }
    }

    /**
     * Subscription action for an update stream; it runs once for each subscription to the
     * Observable.create source.
     */
    public static final class LocationUpdatesCall implements rx.functions.Action1 {
        public final Activity activity;
        public final LocationRequest locationRequest;
        public final SharedPreferences preferences;

        public LocationUpdatesCall(Activity activity, LocationRequest locationRequest, SharedPreferences sharedPreferences) {
            Intrinsics.checkNotNullParameter(locationRequest, "locationRequest");
            this.activity = activity;
            this.locationRequest = locationRequest;
            this.preferences = sharedPreferences;
        }

        @Override
        public final void call(Object object) {
            rx.Emitter eventEmitter = (rx.Emitter) object;
            Intrinsics.checkNotNullParameter(eventEmitter, "emitter");
            // A dedicated thread per subscription gives the fused client a looper for delivering
            // callbacks off the main thread. The thread must be started before getLooper is
            // called, because getLooper returns null for a thread that is not running.
            HandlerThread handlerThread = new HandlerThread("LocationEmitterThread");
            handlerThread.start();
            Looper looper = handlerThread.getLooper();
            Activity activity = this.activity;
            LocationUpdateCallback locationUpdateCallback = new LocationUpdateCallback(this, eventEmitter);
            com.google.android.gms.location.FusedLocationProviderClient locationUpdatesApi = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(activity);
            try {
                // When location permission is missing, this throws SecurityException. The stream
                // then emits UnknownLocation once and stays open with neither an error nor
                // completion.
                locationUpdatesApi.requestLocationUpdates(this.locationRequest, locationUpdateCallback, looper);
            } catch (SecurityException e) {
                eventEmitter.onNext(LocationState.UnknownLocation.INSTANCE);
            }
            // Set on both paths, so unsubscribing always quits the HandlerThread, even when the
            // update request was refused.
            eventEmitter.setCancellation(new LocationUpdatesSubscription(locationUpdatesApi, locationUpdateCallback, handlerThread));
        }
    }

    /**
     * Subscription action for a one-shot settings check; each subscriber triggers its own request
     * to the settings client.
     */
    public static final class SettingsCheckCall implements rx.functions.Action1 {
        public final Activity activity;
        public final LocationRequest locationRequest;

        public SettingsCheckCall(Activity activity, LocationRequest locationRequest) {
            Intrinsics.checkNotNullParameter(locationRequest, "locationRequest");
            this.activity = activity;
            this.locationRequest = locationRequest;
        }

        @Override
        public final void call(Object object) {
            rx.Emitter eventEmitter = (rx.Emitter) object;
            Intrinsics.checkNotNullParameter(eventEmitter, "emitter");
            // The builder takes a collection, so the single request goes into a list.
            ArrayList arrayList = new ArrayList();
            LocationRequest locationRequest = this.locationRequest;
            if (locationRequest != null) {
                arrayList.add(locationRequest);
            }
            LocationSettingsRequest locationSettingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(arrayList).build();
            Activity activity = this.activity;
            com.google.android.gms.location.SettingsClient settingsClient = com.google.android.gms.location.LocationServices.getSettingsClient(activity);
            Task settingsTask = settingsClient.checkLocationSettings(locationSettingsRequest);
            Intrinsics.checkNotNullExpressionValue(settingsTask, "checkLocationSettings(...)");
            // The emitter and the completed task both end up with FunctionAdapter, and nothing in
            // this class emits on the settings stream itself.
            app.settings.state.FunctionAdapter resultListener = new app.settings.state.FunctionAdapter(9, eventEmitter);
            // Registered with the activity, so the listener is detached when the activity stops rather
            // than leaking it.
            settingsTask.addOnCompleteListener(activity, resultListener);
        }
    }
}
