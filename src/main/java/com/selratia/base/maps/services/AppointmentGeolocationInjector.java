/*
 * Injection entry point that the Hilt base class calls once in onCreate to fill the service's
 * injected fields.
 */
package com.selratia.base.maps.services;

public interface AppointmentGeolocationInjector {
    void inject(AppointmentGeolocationFromPlaceService appointmentGeolocationFromPlaceService);
}
