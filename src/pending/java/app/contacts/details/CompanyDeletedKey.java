package app.contacts.details;

import analytics.Events;

/**
 * Analytics event name logged when a company is deleted.
 */
public final class CompanyDeletedKey extends Events.EventName {
    public CompanyDeletedKey(String name) {
        super(name);
    }

    public static final CompanyDeletedKey COMPANY_DELETED = new CompanyDeletedKey("company_deleted");
}
