/*
 * Groups the compose event for text messages, which records the channel's enum name under
 * "Launched With", with a shared ReviewEventName built from 2.
 */
package app.analytics.events;

import app.mirolix.ReviewEventName;

public final class TextMessageEvents {

    public static final ReviewEventName dispatcher = new ReviewEventName(2);

    public static final class TextMessageComposeEvent extends BaseAnalyticsEvent {
        public final CommunicationChannel launchedWith;

        public TextMessageComposeEvent(CommunicationChannel from) {
            this.launchedWith = from;
        }

        @Override
        public final void addMetadata(com.google.gson.JsonObject metadata) {
            metadata.addProperty("Launched With", launchedWith.name());
        }

        @Override
        public final String name() {
            return "TextMessagesEnteredComposeText";
        }
    }

}
