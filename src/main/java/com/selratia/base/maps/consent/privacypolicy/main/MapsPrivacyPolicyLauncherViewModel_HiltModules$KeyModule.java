/*
 * Holds one static provide() that always returns true, and its private constructor blocks
 * instantiation.
 */
package com.selratia.base.maps.consent.privacypolicy.main;

public final class MapsPrivacyPolicyLauncherViewModel_HiltModules$KeyModule {
    private MapsPrivacyPolicyLauncherViewModel_HiltModules$KeyModule() {}

    public static boolean provide() {
        return true;
    }
}
