/*
 * Holds one flag, which is false unless set, and exposes it through its getter.
 */
package com.zendesk.api2.model.settings;

public class AgentSettings {

    private boolean agentWorkspace;

    public boolean isAgentWorkspace() {
        return agentWorkspace;
    }
}
