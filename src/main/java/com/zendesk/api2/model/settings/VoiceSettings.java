/*
 * Voice options: boolean switches that default to false and two boxed queue limits that stay null
 * when unset. The getters return the fields unchanged.
 */
package com.zendesk.api2.model.settings;

public class VoiceSettings {
    private boolean agentConfirmationWhenForwarding;
    /**
     * Independent of ActiveFeaturesSettings.voice; one can be true while the other is false.
     */
    private boolean enabled;
    private boolean logging;
    private boolean maintenance;
    private boolean onlyDuringBusinessHours;
    private boolean outboundEnabled;
    private boolean recordingsPublic;
    private boolean ukMobileForwarding;
    private boolean agentWrapUpAfterCalls;
    /**
     * Both limits are null when unset, so check them before unboxing; their units are not recorded
     * here.
     */
    private Integer maximumQueueSize;
    private Integer maximumQueueWaitTime;


    public Integer getMaximumQueueSize() {
        return maximumQueueSize;
    }

    public Integer getMaximumQueueWaitTime() {
        return maximumQueueWaitTime;
    }

    public boolean isAgentConfirmationWhenForwarding() {
        return agentConfirmationWhenForwarding;
    }

    public boolean isAgentWrapUpAfterCalls() {
        return agentWrapUpAfterCalls;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isLogging() {
        return logging;
    }

    public boolean isMaintenance() {
        return maintenance;
    }

    public boolean isOnlyDuringBusinessHours() {
        return onlyDuringBusinessHours;
    }

    public boolean isOutboundEnabled() {
        return outboundEnabled;
    }

    public boolean isRecordingsPublic() {
        return recordingsPublic;
    }

    public boolean isUkMobileForwarding() {
        return ukMobileForwarding;
    }

}
