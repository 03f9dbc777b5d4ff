/*
 * Describes a newly created appointment for analytics. It records counts of attendees and deals,
 * the invite, alert and ownership flags, how the location was chosen and where the creation
 * started. addMetadata writes all seven values under fixed keys.
 */
package app.analytics.events;

import com.google.gson.JsonObject;

public final class AppointmentsCreatedNewAppointmentEvent extends BaseAnalyticsEvent {
    public final int attendeeCount;
    public final int dealCount;
    public final CreatedFrom createdFrom;
    public final boolean isOtherOwner;
    public final boolean sentInvites;
    public final boolean hasAlert;
    public final LocationChoice location;

    /**
     * Arguments are positional, and three of them are booleans in the order sentInvites, hasAlert,
     * isOtherOwner. This order differs from the field declarations, so swapping them silently puts
     * values under the wrong metadata keys.
     */
    public AppointmentsCreatedNewAppointmentEvent(int attendeeCount, int dealCount, boolean sentInvites, boolean hasAlert, boolean isOtherOwner, LocationChoice location, CreatedFrom createdFrom) {
        super();
        this.attendeeCount = attendeeCount;
        this.dealCount = dealCount;
        this.sentInvites = sentInvites;
        this.hasAlert = hasAlert;
        this.isOtherOwner = isOtherOwner;
        this.location = location;
        this.createdFrom = createdFrom;
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        metadata.addProperty("Attendees", this.attendeeCount);
        metadata.addProperty("Deals", this.dealCount);
        metadata.addProperty("Sent Invites", this.sentInvites);
        metadata.addProperty("Alert", this.hasAlert);
        // Ownership is reported as "Self" unless isOtherOwner is true, in which case it is "Other
        // User".
        metadata.addProperty("Owner", this.isOtherOwner ? "Other User" : "Self");
        // Location and origin are written through toString, so both must be non-null. For
        // LocationChoice this yields the title; for example, NOT_SET becomes "Not Set".
        metadata.addProperty("Location", this.location.toString());
        metadata.addProperty("Created From", this.createdFrom.toString());
    }

    @Override
    public final String name() {
        return "AppointmentsCreatedNewAppointment";
    }
}
