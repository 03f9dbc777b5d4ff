/*
 * FeedItemFactory that supplies chat entries to an entity's timeline from the preview cache and
 * the chats API. load moves work onto the secondary scheduler and hands off to ChatDetailsLoader,
 * which chooses between cached data and fetchRemote. fetchRemote chains ChatDetailsFetcher,
 * ChatDetailsCacheWriter and ChatDetailsSyncAction, so every successful response is cached before
 * it is converted. toFeedResult is the shared conversion from a ChatFeedItemResponse to a Success
 * result, used by the loader, the error mapper and the sync action.
 */
package app.chat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import app.clock.Clock;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.feeder.provider.ActivityPropagationFilterSettings;
import com.selratia.base.feeder.provider.FeedItemFactory;
import com.selratia.base.feeder.provider.FeedResult;

import app.timeline.ChatEntry;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import app.reactive.DataSourceProvider;

import app.crashreport.SettingsStore;

public final class ChatDetailsRepository implements FeedItemFactory<ChatEntry> {
    /**
     * Its secondary scheduler is where load's Single emits, so the loader runs there.
     */
    public final DataSourceProvider scheduler;
    public final ChatApiComponents api;
    public final SettingsStore store;
    public final ChatPreviewCache cache;

    public ChatDetailsRepository(Clock preconditions, DataSourceProvider scheduler, ChatApiComponents api, SettingsStore store, ChatPreviewCache cache) {
        this.scheduler = scheduler;
        this.api = api;
        this.store = store;
        this.cache = cache;
    }

    /**
     * Converts every response item into a ChatEntry tagged with the owning entity. An item
     * without an attachment gets null extras, not an empty name.
     */
    public static FeedResult.Success toFeedResult(ChatFeedItemResponse response, EntityType type, long entityId) {
        Iterable<ChatFeedItemsResponse> items = (Iterable) response.getItems();
        // Uses the list size as the capacity when items is a Collection, and 10 otherwise.
        int capacity = CollectionsKt.collectionSizeOrDefault(items, 10);
        ArrayList list = new ArrayList<>(capacity);
        for (ChatFeedItemsResponse itemResponse : items) {
            // Converts the message timestamp to epoch milliseconds. A null data object or
            // timestamp throws here and aborts the whole result, not just this item.
            long time = itemResponse.getData().getMessageTimestamp().toDate().getTime();
            String id = itemResponse.getData().getChatId();
            String visitorName = itemResponse.getData().getVisitorName();
            String messageContent = itemResponse.getData().getMessageContent();
            String messageName = itemResponse.getData().getMessageName();
            List<String> agentNames = itemResponse.getData().getAgentNames();
            ChatFeedAttachment attachment = itemResponse.getData().getAttachment();
            com.google.gson.internal.LazilyParsedNumber attachmentName;
            if (attachment != null) {
                String value = attachment.getFileName();
                attachmentName = new com.google.gson.internal.LazilyParsedNumber(value);
            } else {
                attachmentName = null;
            }
            // Entries keep the response's item order; the entity type and id come from the caller,
            // not from the response.
            list.add(new ChatEntry(time, messageContent, visitorName, messageName, agentNames, type, id, entityId, attachmentName));
        }
        return new FeedResult.Success<>(list);
    }

    @Override
    public final io.reactivex.internal.operators.single.SingleFlatMapPublisher load(EntityType entityType, long entityId, DateTime updatedAt, ActivityPropagationFilterSettings settings) {
        Intrinsics.checkNotNullParameter(entityType, "entityType");
        Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
        // A one-item source turned into a Single. observeOn moves its emission to the secondary
        // scheduler, so the loader's cache read and the stream it builds start there rather than
        // on the subscribing thread.
        io.reactivex.Observable single = io.reactivex.Observable.just(Boolean.TRUE);
        io.reactivex.Single subscribed = new io.reactivex.internal.operators.observable.ObservableElementAtSingle<>(single, 0L, null).observeOn(scheduler.getSecondary());
        ChatDetailsLoader loader = new ChatDetailsLoader(this, entityType, entityId, updatedAt, settings);
        // Variant 3 makes apply call the loader, whose Flowable becomes the returned publisher.
        ChatDetailsFunctionAdapter loaderFunction = new ChatDetailsFunctionAdapter(3, loader);
        return new io.reactivex.internal.operators.single.SingleFlatMapPublisher<>(subscribed, loaderFunction);
    }

    /**
     * Cold: nothing is requested until subscription, and each subscription runs the fetcher again
     * and sends a new request.
     */
    public final io.reactivex.Flowable fetchRemote(EntityType entityType, long entityId, DateTime updatedAt, ActivityPropagationFilterSettings settings) {
        ChatDetailsFetcher fetcher = new ChatDetailsFetcher(this, entityType, entityId, settings);
        int bufferSize = io.reactivex.Flowable.bufferSize();
        io.reactivex.internal.operators.flowable.FlowableFromCallable fromCallable = new io.reactivex.internal.operators.flowable.FlowableFromCallable<>(fetcher);
        ChatDetailsCacheWriter cacheWriter = new ChatDetailsCacheWriter(this, entityType, entityId, updatedAt, settings);
        ChatDetailsFunctionAdapter onNext = new ChatDetailsFunctionAdapter(4, cacheWriter);
        io.reactivex.functions.Consumer onError = io.reactivex.internal.functions.Functions.emptyConsumer();
        io.reactivex.functions.Action onComplete = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
        // The cache write runs as the onNext hook before map, so a response is stored even if a
        // later step fails.
        io.reactivex.Flowable flowable = new io.reactivex.internal.operators.flowable.FlowableDoOnEach<>(fromCallable, onNext, onError, onComplete, onComplete);
        ChatDetailsSyncAction toResult = new ChatDetailsSyncAction(this, entityType, entityId);
        // Variant 5 routes each Optional to ChatDetailsSyncAction, which gives Success for a
        // response and Empty for absence.
        return flowable.map(new ChatDetailsFunctionAdapter(5, toResult));
    }
}
