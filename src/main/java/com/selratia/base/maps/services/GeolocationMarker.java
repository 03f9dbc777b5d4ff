/*
 * Empty marker interface with no methods; GeolocationApiClient implements it.
 */
package com.selratia.base.maps.services;

public interface GeolocationMarker {
}
