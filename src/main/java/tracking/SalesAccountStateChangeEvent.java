/*
 * Writes a state change as flat metadata: the source enum's name, the prospect and customer status
 * codes of the old and new account states, and the deal-event details when present. name()
 * supplies the fixed event name. Both states must be non-null, because addMetadata reads their
 * statuses directly.
 */
package tracking;

import com.google.gson.JsonObject;

import app.analytics.events.BaseAnalyticsEvent;
import contacts2.AccountState;
import contacts2.DealEvent;

/**
 * Records that a contact's sales account state changed, from which state to which, and what
 * changed it.
 */
public final class SalesAccountStateChangeEvent extends BaseAnalyticsEvent {
    /** What changed the state. */
    public enum Source {
        CONTACT_INSERT, CONTACT_EDIT, COMPANY_DOWNGRADE, EMPLOYEE_UPGRADE, AUTOMATIC_TRIGGER
    }

    public final Source source;
    public final AccountState from;
    public final AccountState to;
    /** The deal event behind an automatic change, or null. */
    public final DealEvent.Source details;

    public SalesAccountStateChangeEvent(Source source, AccountState from, AccountState to, DealEvent.Source details) {
        this.source = source;
        this.from = from;
        this.to = to;
        this.details = details;
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        metadata.addProperty("source", source.name());
        // Each state splits into two codes, so one transition yields four status properties.
        metadata.addProperty("from_prospect_status_code", from.getProspectStatus().getCode());
        metadata.addProperty("from_customer_status_code", from.getCustomerStatus().getCode());
        metadata.addProperty("to_prospect_status_code", to.getProspectStatus().getCode());
        metadata.addProperty("to_customer_status_code", to.getCustomerStatus().getCode());
        // A null details leaves the key absent, so a missing key means there is no deal event.
        if (details != null) {
            metadata.addProperty("details", details.toString());
        }
    }

    @Override
    public final String name() {
        return "SalesAccountStateChange";
    }
}
