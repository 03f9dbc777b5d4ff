package app.domain;

import enums.EnumEntryList;
import animation.listeners.EnumEntries;

public enum ZendeskDomain {
    /**
     * Each constant carries its host domain, returned by getDomain.
     */
    PRODUCTION("zendesk.com"),
    STAGING("zendesk-staging.com");

    /**
     * The entry list is built once from values(), in declaration order.
     */
    private static final EnumEntryList $ENTRIES = EnumEntries.d(values());
    private final String domain;

    private ZendeskDomain(String domain) {
        this.domain = domain;
    }

    public final String getDomain() {
        return this.domain;
    }

}
