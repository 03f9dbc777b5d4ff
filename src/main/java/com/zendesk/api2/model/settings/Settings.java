/*
 * Groups the per-area settings objects under one parent. Each getter returns the stored reference,
 * not a copy, so callers share one instance. The reference is null when that area was never set.
 */
package com.zendesk.api2.model.settings;

public class Settings {

    private ActiveFeaturesSettings activeFeatures;
    /**
     * The field is named agents but is exposed as getAgentSettings; every other getter matches its
     * field's name.
     */
    private AgentSettings agents;
    private AppSettings apps;
    private BillingSettings billing;
    private BrandingSettings branding;
    private ChatSettings chat;
    private Limits limits;
    private TicketSettings tickets;
    private TwitterSettings twitter;
    /**
     * Holds UserSettings, the only settings type here that declares an explicit serialized key.
     */
    private UserSettings user;
    private VoiceSettings voice;

    public ActiveFeaturesSettings getActiveFeatures() {
        return activeFeatures;
    }

    public AgentSettings getAgentSettings() {
        return agents;
    }

    public AppSettings getApps() {
        return apps;
    }

    public BillingSettings getBilling() {
        return billing;
    }

    public BrandingSettings getBranding() {
        return branding;
    }

    public ChatSettings getChat() {
        return chat;
    }

    public Limits getLimits() {
        return limits;
    }

    public TicketSettings getTickets() {
        return tickets;
    }

    public TwitterSettings getTwitter() {
        return twitter;
    }

    public UserSettings getUser() {
        return user;
    }

    public VoiceSettings getVoice() {
        return voice;
    }
}
