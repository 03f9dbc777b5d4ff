/*
 * Holds one shorten-url mode string and tests it against three fixed values.
 */
package com.zendesk.api2.model.settings;

import com.zendesk.util.StringUtils;

public class TwitterSettings {

    private String shortenUrl;

    public String getShortenUrl() {
        return shortenUrl;
    }

    /**
     * An exact, case-sensitive test. At most one of the three tests is true, and all three are
     * false for null or any other string.
     */
    public boolean isAlwaysShortenUrl() {
        return StringUtils.hasLength(shortenUrl) && "always".equals(shortenUrl);
    }

    public boolean isNeverShortenUrl() {
        return StringUtils.hasLength(shortenUrl) && "never".equals(shortenUrl);
    }

    public boolean isOptionalShortenUrl() {
        return StringUtils.hasLength(shortenUrl) && "optional".equals(shortenUrl);
    }
}
