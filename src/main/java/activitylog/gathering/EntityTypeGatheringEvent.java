/*
 * Builds an analytics payload from an entity type alone: a VisitsEnteredNewEvent for that type,
 * always tagged with the UI interaction type.
 */
package activitylog.gathering;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.gathering.GatheringContext;

import app.analytics.events.VisitsEnteredNewEvent;
import analytics.AnalyticsEvent;

public final class EntityTypeGatheringEvent extends AnalyticsEvent.EventPayload {
    public EntityTypeGatheringEvent(EntityType entityType) {
        super(new VisitsEnteredNewEvent(entityType), GatheringContext.InteractionType.UI);
    }
}
