/*
 * Maps each geocoding request to an observable that emits Searching and then the geocoder's
 * result; the presenter applies it through switchMap on the IO scheduler.
 */
package app.locationpicker2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.locationpicker.AddressLookupState;

import rx.internal.util.ScalarSynchronousObservable;

public final class ReverseGeocodeHandler extends Lambda implements Function1 {

    public ReverseGeocodeHandler(GeocodingComponents geocodingComponents) {
        super(1);
        this.components = geocodingComponents;
    }
    public final GeocodingComponents components;

    @Override
    public final Object invoke(Object obj) {
        ReverseGeocoderContract.ReversedGeocodingRequest reversedGeocodingRequest = (ReverseGeocoderContract.ReversedGeocodingRequest) obj;
        ReverseGeocoderContract reverseGeocoder = components.geocoder;
        Intrinsics.checkNotNull(reversedGeocodingRequest);
        // reverseGeocode runs synchronously here, before the observable exists, so the call
        // occupies the thread invoking the handler; startWith only places Searching ahead of the
        // finished result.
        return ScalarSynchronousObservable.create(reverseGeocoder.reverseGeocode(reversedGeocodingRequest)).startWith(AddressLookupState.Searching.INSTANCE);
    }
}
