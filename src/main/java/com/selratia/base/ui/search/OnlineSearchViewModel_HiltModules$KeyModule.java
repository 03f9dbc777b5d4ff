/*
 * provide always returns true; the private constructor prevents any instance.
 */
package com.selratia.base.ui.search;

public final class OnlineSearchViewModel_HiltModules$KeyModule {
    private OnlineSearchViewModel_HiltModules$KeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
