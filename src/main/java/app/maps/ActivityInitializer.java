/*
 * Contract for a single callback that receives the address autocomplete activity so an
 * implementation can set it up.
 */
package app.maps;

import com.selratia.base.maps.AppointmentAddressAutocompleteActivity;

public interface ActivityInitializer {
    void initialize(AppointmentAddressAutocompleteActivity appointmentAddressAutocompleteActivity);
}
