/*
 * Reports an unhandled update trigger for a contact's sales account state, with the contact id,
 * the prospect and customer status codes, and the trigger text.
 */
package app.analytics.events;

import com.google.gson.JsonObject;

import contacts2.AccountState;
import contacts2.DealEvent;

public final class SalesAccountStateEvent extends BaseAnalyticsEvent {
    public final long contactId;
    public final AccountState accountState;
    public final DealEvent.UpdateTrigger trigger;

    public SalesAccountStateEvent(final long contactId, final AccountState accountState, final DealEvent.UpdateTrigger trigger) {
        this.contactId = contactId;
        this.accountState = accountState;
        this.trigger = trigger;
    }

    @Override
    public final void addMetadata(final JsonObject metadata) {

        metadata.addProperty("contact_id", contactId);
        // Status codes are sent rather than names; a null accountState or status throws
        // NullPointerException here.
        metadata.addProperty("prospect_status_code", accountState.getProspectStatus().getCode());
        metadata.addProperty("customer_status_code", accountState.getCustomerStatus().getCode());

        metadata.addProperty("update_trigger", trigger.toString());
    }

    @Override
    public final String name() {
        return "UnhandledSalesAccountStateUpdateTrigger";
    }
}
