/*
 * Holds a single flag, false unless set, which is read through isPolaris.
 */
package com.zendesk.api2.model.settings;

public class Deployments {

    private boolean polaris;

    public boolean isPolaris() {
        return polaris;
    }
}
