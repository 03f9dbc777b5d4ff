/*
 * Holds a user's display name and avatar URL, each passed through StringUtils.ensureEmpty on
 * construction; buildEmpty passes nulls through that path, and isValid asks hasLengthMany about
 * both fields together.
 */
package com.zendesk.toolkit.android.signin;

import com.zendesk.util.StringUtils;

public class UserProfile {
    private final String name;
    private final String avatarUrl;

    public UserProfile(String name, String avatarUrl) {
        this.name = StringUtils.ensureEmpty(name);
        this.avatarUrl = StringUtils.ensureEmpty(avatarUrl);
    }

    public static UserProfile buildEmpty() {
        return new UserProfile(null, null);
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getName() {
        return name;
    }

    public boolean isValid() {
        return StringUtils.hasLengthMany(name, avatarUrl);
    }
}
