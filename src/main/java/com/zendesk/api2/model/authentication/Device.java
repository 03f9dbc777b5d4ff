/*
 * Immutable pair of a device name and identifier, both fixed in the constructor.
 */
package com.zendesk.api2.model.authentication;

public class Device {

    private final String name;
    private final String identifier;

    public Device(String name, String identifier) {
        this.name = name;
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }
}
