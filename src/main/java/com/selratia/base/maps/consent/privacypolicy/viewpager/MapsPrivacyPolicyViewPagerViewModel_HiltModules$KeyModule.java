/*
 * Holds a static provide() that always returns true; the private constructor prevents instances.
 */
package com.selratia.base.maps.consent.privacypolicy.viewpager;

public final class MapsPrivacyPolicyViewPagerViewModel_HiltModules$KeyModule {
    private MapsPrivacyPolicyViewPagerViewModel_HiltModules$KeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
