/*
 * Contract for reading and replacing the currently selected server environment.
 */
package account;

import app.api.ServerEnvironment;

public interface EnvironmentStore {
    ServerEnvironment getEnvironment();

    void setEnvironment(ServerEnvironment environment);
}
