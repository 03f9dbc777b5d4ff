/*
 * Holds one EnvironmentStore, fixed at construction, as a public field.
 */
package app.account;

import account.EnvironmentStore;

public final class DependencyHolder {
    public final EnvironmentStore dependencies;

    public DependencyHolder(EnvironmentStore dependencies) {
        this.dependencies = dependencies;
    }
}
