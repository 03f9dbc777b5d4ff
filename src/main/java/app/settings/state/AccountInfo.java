/*
 * Value holder for a login and a server environment, with equality, hash and text form computed
 * from both fields.
 */
package app.settings.state;

import kotlin.jvm.internal.Intrinsics;
import app.api.ServerEnvironment;

public final class AccountInfo {
    public final String login;
    public final ServerEnvironment environment;

    public AccountInfo(String login, ServerEnvironment environment) {
        // The login may be null; the environment must not be, and a null one throws here.
        Intrinsics.checkNotNullParameter(environment, "environment");
        this.login = login;
        this.environment = environment;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountInfo)) {
            return false;
        }
        AccountInfo accountInfo = (AccountInfo) obj;
        if (!Intrinsics.areEqual(this.login, accountInfo.login)) {
            return false;
        }
        // Environments are compared by reference, while logins use a null-safe equals.
        return this.environment == accountInfo.environment;
    }

    @Override
    public final int hashCode() {
        String str = this.login;
        // A null login contributes 0; for example, login null gives just environment.hashCode().
        return this.environment.hashCode() + ((str == null ? 0 : str.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        return "AccountInfo(login=" + this.login + ", environment=" + this.environment + ")";
    }
}
