/*
 * Analytics event for a sent text message, combining the "text_message_sent" name with a payload
 * from TextMessageEvents.dispatcher and a UI interaction type. It is built once in the static
 * initializer and shared as SENT.
 */
package conversation;

import analytics.AnalyticsEvent;
import com.selratia.base.gathering.GatheringContext;
import app.analytics.events.TextMessageEvents;

public final class TextMessageSentEvent extends AnalyticsEvent.CombinedEvent {

    public static final TextMessageSentEvent SENT;

    static {
        AnalyticsEvent.EventName name = new AnalyticsEvent.EventName("text_message_sent");
        AnalyticsEvent.EventPayload payload = new AnalyticsEvent.EventPayload(TextMessageEvents.dispatcher,
                GatheringContext.InteractionType.UI);
        TextMessageSentEvent localTextMessageSentEvent = new TextMessageSentEvent(name, payload);
        SENT = localTextMessageSentEvent;
    }

    public TextMessageSentEvent(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload eventPayload) {
        super(eventName, eventPayload);
    }
}
