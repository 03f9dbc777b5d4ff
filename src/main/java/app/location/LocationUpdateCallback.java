/*
 * Receives fused location results on the subscription's HandlerThread. It saves a recent fix as
 * JSON under the key that LocationUtils reads, and forwards every non-null fix to the Rx emitter
 * as a KnownLocation.
 */
package app.location;

import kotlin.jvm.internal.Intrinsics;
import android.content.SharedPreferences;
import android.location.Location;

import rx.Emitter;

import com.google.android.gms.location.LocationResult;
import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;

import com.google.android.gms.location.LocationCallback;

public final class LocationUpdateCallback extends LocationCallback {
    public final Emitter<LocationState> emitter;
    public final LocationProviderImpl.LocationUpdatesCall updatesCall;

    public LocationUpdateCallback(LocationProviderImpl.LocationUpdatesCall locationUpdatesCall, Emitter<LocationState> eventEmitter) {
        this.updatesCall = locationUpdatesCall;
        this.emitter = eventEmitter;
    }

    @Override
    public final void onLocationResult(LocationResult locationResult) {
        Intrinsics.checkNotNullParameter(locationResult, "result");
        Location lastLocation = locationResult.getLastLocation();
        // A result without a last location is skipped silently, and nothing is emitted for it.
        if (lastLocation == null) {
            return;
        }
        this.updatesCall.getClass();
        long millis = TimeUnit.MINUTES.toMillis(10L);
        // Only fixes younger than ten minutes that carry an accuracy are remembered.
        if (lastLocation.hasAccuracy() && System.currentTimeMillis() - lastLocation.getTime() < millis) {
            SharedPreferences preferences = this.updatesCall.preferences;
            Intrinsics.checkNotNullParameter(preferences, "sharedPreferences");
            SharedPreferences.Editor editor = preferences.edit();
            JsonObject json = new JsonObject();
            // These four fields are exactly the ones readLastKnownLocation requires. Accuracy is
            // not saved, so a restored fix has none.
            json.addProperty("latitude", Double.valueOf(lastLocation.getLatitude()));
            json.addProperty("longitude", Double.valueOf(lastLocation.getLongitude()));
            json.addProperty("provider", lastLocation.getProvider());
            json.addProperty("time", Long.valueOf(lastLocation.getTime()));
            String string = json.toString();
            Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
            // This key string must stay identical to LocationUtils.LAST_KNOWN_LOCATION, or
            // getLastKnownLatLng will never find the saved fix.
            editor.putString("com.selratia.base.maps.location.LocationUtils.last_known_location", string).apply();
        }
        this.emitter.onNext(new LocationState.KnownLocation(LocationUtils.toLatLng(lastLocation), Float.valueOf(lastLocation.getAccuracy())));
    }
}
