/*
 * Singleton Identifiable that always reports the fixed identifier "LeadLocationPicker"; share
 * INSTANCE rather than creating new ones.
 */
package app.locationpicker;

import app.map.Identifiable;

public final class LocationPickerFeature implements Identifiable {

    public static final LocationPickerFeature INSTANCE = new LocationPickerFeature();

    @Override // app.map.Identifiable
    public final String getIdentifier() {
        return "LeadLocationPicker";
    }
}
