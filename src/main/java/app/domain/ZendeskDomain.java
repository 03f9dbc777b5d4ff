/*
 * Lists two host domains, one for production and one for staging, each holding a fixed domain
 * string that getDomain returns.
 */
package app.domain;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ZendeskDomain {
    PRODUCTION("zendesk.com"),
    STAGING("zendesk-staging.com");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String domain;

    private ZendeskDomain(String domain) {
        this.domain = domain;
    }

    public final String getDomain() {
        return this.domain;
    }

}
