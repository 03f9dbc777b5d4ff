/*
 * Analytics event name for a deleted text conversation, exposed as the single shared DELETED
 * instance built when the class loads.
 */
package conversation;

import analytics.AnalyticsEvent;

public final class TextConversationDeletedEvent extends AnalyticsEvent.EventName {

    public static final TextConversationDeletedEvent DELETED;

    static {
        TextConversationDeletedEvent deleted = new TextConversationDeletedEvent("text_conversation_deleted");
        DELETED = deleted;
    }

    public TextConversationDeletedEvent(String eventName) {
        super(eventName);
    }
}
