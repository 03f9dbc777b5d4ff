package app.maps.consent2;

import bx.m_2;

/**
 * Source of the maps consent flag as an observable stream.
 */
public interface MapsConsentProvider {
    m_2<Boolean> observeConsent();
}
