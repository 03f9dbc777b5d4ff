/*
 * Chat options: a boxed request count that stays null when unset, and flags that default to false.
 */
package com.zendesk.api2.model.settings;

public class ChatSettings {

    private boolean available;
    private boolean enabled;
    /**
     * Null when unset, so unboxing it directly throws NullPointerException.
     */
    private Integer maximumRequestCount;
    private String welcomeMessage;

    public Integer getMaximumRequestCount() {
        return maximumRequestCount;
    }

    public String getWelcomeMessage() {
        return welcomeMessage;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
