/*
 * Declares the chat details analytics event type, plus a nested event for a successful load. That
 * event is named ChatDetailsLoadingSuccess and tags its metadata with the chat id.
 */
package app.chat;

import androidx.annotation.NonNull;
import analytics.AnalyticsEvent;
import app.analytics.events.BaseAnalyticsEvent;
import com.google.gson.JsonObject;

public final class ChatDetailsAnalytics extends AnalyticsEvent.CombinedEvent {

    public ChatDetailsAnalytics(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload payload) {
        super(eventName, payload);
    }

    public static final class LoadingSuccessEvent extends BaseAnalyticsEvent {

        @NonNull
        public final String chatId;

        public LoadingSuccessEvent(@NonNull String chatId) {
            this.chatId = chatId;
        }

        @NonNull
        @Override
        public final String name() {
            return "ChatDetailsLoadingSuccess";
        }

        @Override
        public final void addMetadata(@NonNull JsonObject metadata) {
            // Adds the id under the key chat_id to the metadata object the caller passes in.
            metadata.addProperty("chat_id", chatId);
        }
    }
}
