/*
 * Non-instantiable holder whose provide method always returns true.
 */
package com.selratia.base.auth.sku;

public final class LoginSuccessViewModel_HiltModules$KeyModule {

    private LoginSuccessViewModel_HiltModules$KeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
