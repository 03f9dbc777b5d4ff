/*
 * Runs one of three side effects for a chat's details load, picked by the kind value fixed at
 * construction: storing a loaded response in the component's disk cache, reporting a failure, or
 * tracking a success event. Each branch casts its argument to the type that branch expects and
 * returns Unit. Callers must therefore pair each kind with a matching value, such as a
 * ChatDetailsResponse for kind 0 and a Throwable for kind 1.
 */
package app.chat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import analytics.AnalyticsEvent;
import analytics.AnalyticsParams;
import app.crashreport.SettingsStore;
import app.error.AppUtils;
import com.selratia.base.gathering.GatheringContext;

public final class ChatDetailsResultHandler extends Lambda implements Function1 {

    // 0: cache the response, 1: report a loading failure, otherwise: track a loading success
    public final int kind;
    public final ChatComponent component;
    public final String chatId;

    public ChatDetailsResultHandler(ChatComponent chatComponent, String chatId, int kind) {
        super(1);
        this.kind = kind;
        this.component = chatComponent;
        this.chatId = chatId;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ChatDetailsResponse response = (ChatDetailsResponse) obj;
                ChatComponent chatComponent = component;
                ChatDetailsCache chatDetailsModule2 = chatComponent.store;
                Intrinsics.checkNotNull(response);
                String chatId = this.chatId;
                chatDetailsModule2.getClass();
                Intrinsics.checkNotNullParameter(chatId, "chatId");
                // The response is stored as Gson JSON text under the chatId key, so whatever reads
                // this cache entry has to deserialize it with a compatible Gson setup.
                String json = chatDetailsModule2.gson.toJson(response);
                Intrinsics.checkNotNull(json);
                chatDetailsModule2.diskCache.put(chatId, json);
                return Unit.INSTANCE;
            case 1:
                Throwable th = (Throwable) obj;
                ChatComponent chatComponent2 = component;
                SettingsStore errorReporter = chatComponent2.errorReporter;
                Intrinsics.checkNotNull(th);
                // The throwable goes to the error reporter before the analytics event is built, so
                // the report has already been made if tracking fails afterwards.
                errorReporter.reportError(th);
                String chatId2 = this.chatId;
                AnalyticsParams mapHolder = AppUtils.createMapHolder();
                // The chat id is sent both as an event parameter and inside the typed payload, and
                // the payload is marked as a system interaction rather than a user one.
                AppUtils.putValue(mapHolder, "chat_id", chatId2);
                AnalyticsEvent.EventName eventName = new AnalyticsEvent.EventName("chat_details_loading_failure", mapHolder);
                AnalyticsEvent.EventPayload payload = new AnalyticsEvent.EventPayload(new ChatDetailsFailureEvents.LoadingFailureEvent(chatId2), GatheringContext.InteractionType.SYSTEM);
                chatComponent2.analytics.track(new ChatDetailsFailureEvents(eventName, payload), null);
                return Unit.INSTANCE;
            default:
                // The load result itself is not inspected; only the chat id is recorded with the
                // success event.
                ChatLoadResult chatLoadResult = (ChatLoadResult) obj;
                ChatComponent chatComponent3 = component;
                String chatId3 = this.chatId;
                AnalyticsParams mapHolder2 = AppUtils.createMapHolder();
                AppUtils.putValue(mapHolder2, "chat_id", chatId3);
                AnalyticsEvent.EventName eventName2 = new AnalyticsEvent.EventName("chat_details_loading_success", mapHolder2);
                AnalyticsEvent.EventPayload payload2 = new AnalyticsEvent.EventPayload(new ChatDetailsAnalytics.LoadingSuccessEvent(chatId3), GatheringContext.InteractionType.SYSTEM);
                chatComponent3.analytics.track(new ChatDetailsAnalytics(eventName2, payload2), null);
                return Unit.INSTANCE;
        }
    }
}
