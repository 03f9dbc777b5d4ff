/*
 * Flags for user-profile options, each false unless set.
 */
package com.zendesk.api2.model.settings;

import com.google.gson.annotations.SerializedName;

public class UserSettings {
    private boolean haveGravatarsEnabled;
    private boolean languageSelection;
    /**
     * Gson reads this field from the JSON key "multiple_organizations", whatever field naming
     * policy is configured.
     */
    @SerializedName("multiple_organizations")
    private boolean multipleOrganizations;
    /**
     * Separate from TicketSettings.tagging and ActiveFeaturesSettings.userTagging; nothing links
     * them.
     */
    private boolean tagging;
    private boolean timeZoneSelection;

    public boolean isHaveGravatarsEnabled() {
        return haveGravatarsEnabled;
    }

    public boolean isLanguageSelection() {
        return languageSelection;
    }

    public boolean isMultipleOrganizations() {
        return multipleOrganizations;
    }

    public boolean isTagging() {
        return tagging;
    }

    public boolean isTimeZoneSelection() {
        return timeZoneSelection;
    }
}
