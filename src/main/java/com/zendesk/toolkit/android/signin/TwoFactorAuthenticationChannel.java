/*
 * Lists the two-factor delivery channels with their lowercase wire names and resolves a name back
 * to its channel.
 */
package com.zendesk.toolkit.android.signin;

import com.zendesk.util.StringUtils;

public enum TwoFactorAuthenticationChannel {
    APP("app"),
    SMS("sms");

    private final String name;

    TwoFactorAuthenticationChannel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Matching ignores case, so "SMS" or "Sms" both give SMS; a name StringUtils.isEmpty reports
     * empty, or one matching no channel such as "email", gives null.
     */
    public static TwoFactorAuthenticationChannel getAuthenticationChannelByName(String name) {
        if (StringUtils.isEmpty(name)) {
            return null;
        }

        for (TwoFactorAuthenticationChannel channel : values()) {
            if (channel.getName().equalsIgnoreCase(name)) {
                return channel;
            }
        }

        return null;
    }
}
