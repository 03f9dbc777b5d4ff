/*
 * Records entering the new-visit screen. It sends the polymorphic name of the entity the visit is
 * with and a location tracking flag.
 */
package app.analytics.events;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.EntityTypeKt;
import com.google.gson.JsonObject;

public final class VisitsEnteredNewEvent extends BaseAnalyticsEvent {
    public final EntityType visitWith;
    /**
     * A final field set to a constant, so the metadata always reports location tracking as true.
     */
    public final boolean locationTracking = true;

    public VisitsEnteredNewEvent(EntityType visitWith) {
        this.visitWith = visitWith;
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        metadata.addProperty("Visit with", EntityTypeKt.toPolymorphicName(this.visitWith));
        metadata.addProperty("Location tracking", this.locationTracking);
    }

    @Override
    public final String name() {
        return "VisitsEnteredNewVisitSummary";
    }
}
