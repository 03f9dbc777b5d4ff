/*
 * Analytics event types for chat details. A combined event passes its category and payload to the
 * base class, and a loading-failure event reports the chat id under the name
 * ChatDetailsLoadingFailure.
 */
package app.chat;

import kotlin.jvm.internal.Intrinsics;
import app.analytics.events.BaseAnalyticsEvent;

import analytics.AnalyticsEvent;

public final class ChatDetailsFailureEvents extends AnalyticsEvent.CombinedEvent {
    public ChatDetailsFailureEvents(AnalyticsEvent.EventName category, AnalyticsEvent.EventPayload options) {
        super(category, options);
    }

    public static final class LoadingFailureEvent extends BaseAnalyticsEvent {
        public final String chatId;

        public LoadingFailureEvent(String chatId) {
            this.chatId = chatId;
        }

        @Override
        public final void addMetadata(com.google.gson.JsonObject metadata) {
            Intrinsics.checkNotNullParameter(metadata, "metadata");
            // A null chatId becomes a JSON null under chat_id rather than leaving the property
            // out.
            metadata.addProperty("chat_id", chatId);
        }

        @Override
        public final String name() {
            return "ChatDetailsLoadingFailure";
        }
    }
}
