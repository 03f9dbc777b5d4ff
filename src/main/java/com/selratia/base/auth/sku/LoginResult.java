/*
 * Closed set of outcomes returned by AccountSetupUseCase. NoAccess, Failed and InProgress are
 * singletons matched through their shared instance, while each Success carries the authenticated
 * configuration used to install the device account.
 */
package com.selratia.base.auth.sku;

import com.selratia.base.auth.AuthConfiguration;

public abstract class LoginResult {

    public static final class NoAccess extends LoginResult {
        public static final NoAccess instance = new NoAccess();
    }

    public static final class Failed extends LoginResult {
        public static final Failed instance = new Failed();
    }

    public static final class InProgress extends LoginResult {
        public static final InProgress instance = new InProgress();
    }

    public static final class Success extends LoginResult {
        public final AuthConfiguration.Authenticated accountConfiguration;

        public Success(AuthConfiguration.Authenticated accountConfiguration) {
            this.accountConfiguration = accountConfiguration;
        }
    }
}
