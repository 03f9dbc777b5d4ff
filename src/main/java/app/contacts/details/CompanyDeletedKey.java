/*
 * Analytics event name for a deleted company, shared as the single COMPANY_DELETED constant.
 */
package app.contacts.details;

import analytics.AnalyticsEvent;

public final class CompanyDeletedKey extends AnalyticsEvent.EventName {
    public CompanyDeletedKey(String name) {
        super(name);
    }

    public static final CompanyDeletedKey COMPANY_DELETED = new CompanyDeletedKey("company_deleted");
}
