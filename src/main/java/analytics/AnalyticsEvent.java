/*
 * Defines the three event shapes that Analytics.dispatch accepts: a named event with parameters
 * for Firebase, a payload of decorator and interaction type for the gathering reporter, and a
 * combined event holding one of each. Each subclass keeps only final fields set in its
 * constructor.
 */
package analytics;

import com.selratia.base.gathering.GatheringContext;

import app.analytics.events.NamedEvent;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public abstract class AnalyticsEvent {

    public static class CombinedEvent extends AnalyticsEvent {
        public final EventPayload decoratedEvent;
        public final EventName namedEvent;

        /**
         * Neither part is null-checked here. A null part fails later, when dispatch dereferences
         * it.
         */
        public CombinedEvent(EventName eventName, EventPayload eventPayload) {
            this.namedEvent = eventName;
            this.decoratedEvent = eventPayload;
        }
    }

    public static class EventName extends AnalyticsEvent {
        public final String name;
        public final AnalyticsParams params;

        /**
         * Gives an empty parameter map, so the event is logged with an empty Bundle.
         */
        public EventName(String str) {
            this(str, new AnalyticsParams(new LinkedHashMap()));
        }

        /**
         * params is null-checked but name is not; name goes straight to Firebase logEvent.
         */
        public EventName(String str, AnalyticsParams analyticsParams) {
            super();
            Intrinsics.checkNotNullParameter(analyticsParams, "params");
            this.name = str;
            this.params = analyticsParams;
        }
    }

    public static class EventPayload extends AnalyticsEvent {
        public final NamedEvent decorator;
        public final GatheringContext.InteractionType type;

        public EventPayload(NamedEvent namedEvent, GatheringContext.InteractionType interactionType) {
            super();
            Intrinsics.checkNotNullParameter(namedEvent, "decorator");
            Intrinsics.checkNotNullParameter(interactionType, "type");
            this.decorator = namedEvent;
            this.type = interactionType;
        }
    }
}
