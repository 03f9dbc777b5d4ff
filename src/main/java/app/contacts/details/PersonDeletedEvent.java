/*
 * Analytics event name for a deleted person, exposed as the reusable constant PERSON_DELETED.
 */
package app.contacts.details;

import analytics.AnalyticsEvent;

public final class PersonDeletedEvent extends AnalyticsEvent.EventName {

    public static final PersonDeletedEvent PERSON_DELETED = new PersonDeletedEvent("person_deleted");

    public PersonDeletedEvent(String name) {
        super(name);
    }
}
