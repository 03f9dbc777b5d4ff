/*
 * Abstract authentication configuration whose only shown subtype, Authenticated, pairs a
 * successful authentication result with an optional SyncUserResult and compares by value.
 */
package com.selratia.base.auth;

import account.SyncUserResult;

import kotlin.jvm.internal.Intrinsics;

import com.selratia.base.api.model.AuthenticationResult;

public abstract class AuthConfiguration {

    public static final class Authenticated extends AuthConfiguration {

        public final AuthenticationResult.AuthenticationSuccess authentication;
        public final SyncUserResult supremeObjects;

        /**
         * Only authentication is null-checked. supremeObjects is stored exactly as it is passed
         * in.
         */
        public Authenticated(AuthenticationResult.AuthenticationSuccess authentication, SyncUserResult supremeObjects) {
            Intrinsics.checkNotNullParameter(authentication, "authentication");
            this.authentication = authentication;
            this.supremeObjects = supremeObjects;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Authenticated)) {
                return false;
            }
            Authenticated authenticated = (Authenticated) other;
            // Two instances are equal only when both fields are equal under Intrinsics.areEqual,
            // which treats two nulls as equal.
            if (!Intrinsics.areEqual(this.authentication, authenticated.authentication)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.supremeObjects, authenticated.supremeObjects)) {
                return false;
            }

            return true;
        }

        @Override
        public final int hashCode() {
            // Result is 31 times the authentication's hash plus the sync result's hash. For
            // example, hashes of 2 and 5 give 31 * 2 + 5 = 67.
            int result = this.authentication.hashCode() * 31;
            SyncUserResult syncResult = this.supremeObjects;
            return syncResult.hashCode() + result;
        }

        @Override
        public final String toString() {
            return "AuthenticatedConfiguration(authentication=" + this.authentication + ", supremeObjects=" + this.supremeObjects + ")";
        }
    }
}
