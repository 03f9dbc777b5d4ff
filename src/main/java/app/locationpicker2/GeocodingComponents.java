/*
 * Pairs the reverse geocoder with the distance measurer so the request mapper and lookup handler
 * built by the presenter share one set of dependencies.
 */
package app.locationpicker2;

public final class GeocodingComponents {
    public final ReverseGeocoderContract geocoder;
    public final DistanceMeasurer distanceMeasurer;

    public GeocodingComponents(ReverseGeocoderContract reverseGeocoderContract, DistanceMeasurer distanceMeasurer) {
        this.geocoder = reverseGeocoderContract;
        this.distanceMeasurer = distanceMeasurer;
    }
}
