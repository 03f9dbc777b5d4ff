/*
 * Immutable enabled/disabled value, fixed when the object is constructed.
 */
package com.zendesk.api2.model.settings;

public class Feature {
    private final boolean enabled;

    public Feature(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Gives a disabled feature, the same as Feature(false).
     */
    public Feature() {
        this(false);
    }

    public boolean isEnabled() {
        return enabled;
    }
}
