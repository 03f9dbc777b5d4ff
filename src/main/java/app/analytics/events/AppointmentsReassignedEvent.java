/*
 * Reports a reassignment of appointments by turning five public mutable flags into string metadata
 * under a fixed event name. Callers set the flags on the instance before addMetadata reads them.
 */
package app.analytics.events;

import com.google.gson.JsonObject;

public final class AppointmentsReassignedEvent extends BaseAnalyticsEvent {
    public boolean reassignedFromSelf;
    public boolean reassignedToSelf;
    public boolean modifiedOwnerFilter;
    public boolean modifiedDurationFilter;
    public boolean changedDealOwnership;

    @Override
    public final void addMetadata(JsonObject metadata) {
        boolean toSelf;
        // Both direction flags are sent as "Self" when true and "Other User" when false. The three
        // flags after them are sent as the strings "true" or "false", not as JSON booleans.
        metadata.addProperty("Reassigned From", this.reassignedFromSelf ? "Self" : "Other User");
        if (this.reassignedToSelf) {
            toSelf = true;
        } else {
            toSelf = false;
        }
        metadata.addProperty("Reassigned To", toSelf ? "Self" : "Other User");
        metadata.addProperty("Modified Owner Filter", String.valueOf(this.modifiedOwnerFilter));
        metadata.addProperty("Modified Duration Filter", String.valueOf(this.modifiedDurationFilter));
        metadata.addProperty("Changed Deal Ownership", String.valueOf(this.changedDealOwnership));
    }

    @Override
    public final String name() {
        return "AppointmentsReassignedAppointment";
    }
}
