/*
 * Static holder with no instances, whose single method, provide, always returns true.
 */
package com.selratia.base.ui.things.lead.conversion.onlineconversion;

public final class OnlineSeldeVanViewModel_HiltModules$KeyModule {
    private OnlineSeldeVanViewModel_HiltModules$KeyModule() {}

    public static boolean provide() {
        return true;
    }
}
