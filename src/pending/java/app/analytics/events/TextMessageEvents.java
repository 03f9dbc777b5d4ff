package app.analytics.events;

import app.mirolix.ReviewEventName;
import textevents.TextMessageSource;

/**
 * Holds text message events and a shared dispatcher.
 */
public final class TextMessageEvents {

    public static final ReviewEventName dispatcher = new ReviewEventName(2);

    /**
     * Reports entering text message compose and what it was launched with.
     */
    public static final class NewConversationOpened extends BaseAnalyticsEvent {
        public final TextMessageSource launchedWith;

        public NewConversationOpened(TextMessageSource from) {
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

}
