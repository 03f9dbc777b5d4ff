/*
 * Offers only provide, which always returns true; the class cannot be instantiated.
 */
package com.selratia.base.ui.voice.summary;

public final class CallSummaryViewModel_HiltModules$KeyModule {

    private CallSummaryViewModel_HiltModules$KeyModule() {}

    public static boolean provide() {
        return true;
    }
}
