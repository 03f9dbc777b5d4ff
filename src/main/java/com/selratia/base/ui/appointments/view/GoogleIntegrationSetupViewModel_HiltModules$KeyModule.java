/*
 * Holds a static provider that always returns true; the private constructor blocks instantiation.
 */
package com.selratia.base.ui.appointments.view;

public final class GoogleIntegrationSetupViewModel_HiltModules$KeyModule {
    private GoogleIntegrationSetupViewModel_HiltModules$KeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
