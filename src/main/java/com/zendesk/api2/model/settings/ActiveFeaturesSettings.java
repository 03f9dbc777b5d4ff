/*
 * Read-only set of on/off flags for the account's features. No constructor or setter writes them,
 * so each is false unless set by reflection. Each is-getter returns its field unchanged and checks
 * no combination of flags.
 */
package com.zendesk.api2.model.settings;

public class ActiveFeaturesSettings {
    /**
     * These are primitive booleans, so an absent value and an explicit false both read as false;
     * the two cases cannot be told apart here.
     */
    private boolean advancedAnalytics;
    private boolean agentForwarding;
    private boolean allowCcs;
    private boolean bccArchiving;
    private boolean businessHours;
    /**
     * Kept apart from ChatSettings.enabled; nothing here ties the two values, so they may differ.
     */
    private boolean chat;
    private boolean chatAboutMyTicket;
    private boolean customerSatisfaction;
    private boolean dynamicContents;
    /**
     * facebook and facebookLogin are separate fields, and one can be true while the other is
     * false.
     */
    private boolean facebook;
    private boolean facebookLogin;
    private boolean feedbackTabs;
    private boolean forumAnalytics;
    private boolean googleLogin;
    private boolean insights;
    private boolean languageDetection;
    private boolean lightAgents;
    /**
     * Independent of TicketSettings.markdownTicketComments; each is set on its own.
     */
    private boolean markdown;
    private boolean onHoldStatus;
    /**
     * Separate from Account.sandbox; the two fields are set independently, and nothing here keeps
     * them equal.
     */
    private boolean sandbox;
    private boolean screencasts;
    private boolean suspendedTicketNotification;
    private boolean ticketForms;
    /**
     * ticketTagging and userTagging are distinct from each other and from the tagging flags in
     * TicketSettings and UserSettings.
     */
    private boolean ticketTagging;
    private boolean topicSuggestion;
    /**
     * twitter and twitterLogin are separate fields; neither implies the other.
     */
    private boolean twitter;
    private boolean twitterLogin;
    private boolean userOrgFields;
    private boolean userTagging;
    /**
     * Independent of VoiceSettings.enabled; one can be true while the other is false.
     */
    private boolean voice;

    /**
     * Each getter is a plain field read with no side effects, so repeated calls always return the
     * same value.
     */
    public boolean isAdvancedAnalytics() {
        return advancedAnalytics;
    }

    public boolean isAgentForwarding() {
        return agentForwarding;
    }

    public boolean isAllowCcs() {
        return allowCcs;
    }

    public boolean isBccArchiving() {
        return bccArchiving;
    }

    public boolean isBusinessHours() {
        return businessHours;
    }

    public boolean isChat() {
        return chat;
    }

    public boolean isChatAboutMyTicket() {
        return chatAboutMyTicket;
    }

    public boolean isCustomerSatisfaction() {
        return customerSatisfaction;
    }

    public boolean isDynamicContents() {
        return dynamicContents;
    }

    public boolean isFacebook() {
        return facebook;
    }

    public boolean isFacebookLogin() {
        return facebookLogin;
    }

    public boolean isFeedbackTabs() {
        return feedbackTabs;
    }

    public boolean isForumAnalytics() {
        return forumAnalytics;
    }

    public boolean isGoogleLogin() {
        return googleLogin;
    }

    public boolean isInsights() {
        return insights;
    }

    public boolean isLanguageDetection() {
        return languageDetection;
    }

    public boolean isLightAgents() {
        return lightAgents;
    }

    public boolean isMarkdown() {
        return markdown;
    }

    public boolean isOnHoldStatus() {
        return onHoldStatus;
    }

    public boolean isSandbox() {
        return sandbox;
    }

    public boolean isScreencasts() {
        return screencasts;
    }

    public boolean isSuspendedTicketNotification() {
        return suspendedTicketNotification;
    }

    public boolean isTicketForms() {
        return ticketForms;
    }

    public boolean isTicketTagging() {
        return ticketTagging;
    }

    public boolean isTopicSuggestion() {
        return topicSuggestion;
    }

    public boolean isTwitter() {
        return twitter;
    }

    public boolean isTwitterLogin() {
        return twitterLogin;
    }

    public boolean isUserOrgFields() {
        return userOrgFields;
    }

    public boolean isUserTagging() {
        return userTagging;
    }

    public boolean isVoice() {
        return voice;
    }
}
