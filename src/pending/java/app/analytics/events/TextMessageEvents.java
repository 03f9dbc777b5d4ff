package app.analytics.events;

import app.mirolix.ReviewEventName;

/**
 * Holds text message events and a shared dispatcher.
 */
public final class TextMessageEvents {

    public static final ReviewEventName dispatcher = new ReviewEventName(2);

    /**
     * Reports entering text message compose and what it was launched with.
     */
    public static final class TextMessageComposeEvent extends BaseAnalyticsEvent {
        public final AttachmentsHandler launchedWith;

        public TextMessageComposeEvent(AttachmentsHandler from) {
            this.launchedWith = from;
        }

        @Override
        public final void addMetadata(com.google.gson.JsonObject metadata) {
            // A null launchedWith makes this throw when metadata is written.
            metadata.addProperty("Launched With", launchedWith.name());
        }

        @Override
        public final String name() {
            return "TextMessagesEnteredComposeText";
        }
    }

    /**
     * Reports opening the new conversation screen and where it was opened from.
     */
    public static final class NewConversationOpened extends BaseAnalyticsEvent {
        public final textevents.TextMessageSource source;

        public NewConversationOpened(textevents.TextMessageSource source) {
            this.source = source;
        }

        @Override
        public final void addMetadata(com.google.gson.JsonObject metadata) {
            metadata.addProperty("Source", source.name());
        }

        @Override
        public final String name() {
            return "TextMessagesOpenedNewConversation";
        }
    }
}
