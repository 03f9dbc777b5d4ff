package app.chat;

import kotlin.jvm.internal.Intrinsics;
import events.TrackedEvent;

import tracking.EventRegistry;

public final class ChatDetailsFailureEvents extends EventRegistry.AnalyticsEvent {
    public ChatDetailsFailureEvents(EventRegistry.Category category, EventRegistry.Options options) {
        super(category, options);
    }

    /**
     * Tracked event recording which chat failed to load, and sent with a chat_id metadata field.
     */
    public static final class LoadingFailureEvent extends TrackedEvent {
        public final String chatId;

        public LoadingFailureEvent(String chatId) {
            this.chatId = chatId;
        }

        @Override
        public final void addMetadata(com.google.gson.JsonObject metadata) {
            Intrinsics.checkNotNullParameter(metadata, "metadata");
            metadata.addProperty("chat_id", chatId);
        }

        @Override
        public final String name() {
            return "ChatDetailsLoadingFailure";
        }
    }
}
