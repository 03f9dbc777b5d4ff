/*
 * Its static provider always returns true, and the private constructor prevents instances.
 */
package com.selratia.base.ui.texting;

public final class PhoneNumbersViewModel_HiltModules$KeyModule {
    public static boolean provide() {
        return true;
    }

    private PhoneNumbersViewModel_HiltModules$KeyModule() {
    }
}
