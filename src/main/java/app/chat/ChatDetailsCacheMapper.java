/*
 * Turns the result of a cache lookup into a Single of chat details. A present value is emitted as
 * it is. An absent one triggers a load through ChatPreviewsLoader and writes the loaded response
 * back into the cache when the load succeeds. The mapper captures the component and the chat's
 * identifiers at construction and reuses them on every invoke, so one instance serves a single
 * chat.
 */
package app.chat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.feeder.provider.ActivityPropagationFilterSettings;
import com.selratia.base.util.Optional;

import kotlin.NoWhenBranchMatchedException;

public final class ChatDetailsCacheMapper extends Lambda implements Function1 {
    public final ChatComponent component;
    public final String chatId;
    public final long entityId;
    public final EntityType entityType;
    public final ActivityPropagationFilterSettings filterSettings;

    public ChatDetailsCacheMapper(ChatComponent chatComponent, EntityType entityType, long entityId, String chatId, ActivityPropagationFilterSettings activityPropagationFilterSettings) {
        super(1);
        this.component = chatComponent;
        this.entityType = entityType;
        this.entityId = entityId;
        this.chatId = chatId;
        this.filterSettings = activityPropagationFilterSettings;
    }

    @Override
    public final Object invoke(Object obj) {
        io.reactivex.Single just;
        Optional optionalCachedResponse = (Optional) obj;
        Intrinsics.checkNotNullParameter(optionalCachedResponse, "optionalCachedResponse");
        boolean isAbsent = optionalCachedResponse instanceof Optional.Absent;
        ChatComponent chatComponent = this.component;
        if (isAbsent) {
            // SingleFromCallable defers the loader's call until subscription, so building this
            // Single does not run the load by itself.
            io.reactivex.internal.operators.single.SingleFromCallable singleFunction = new io.reactivex.internal.operators.single.SingleFromCallable(new ChatPreviewsLoader(chatComponent.repository, this.chatId, this.entityType, this.entityId, this.filterSettings));
            // Kind 0 makes the handler store the response in the cache. The doOnSuccess wrapper
            // runs it only after a successful load and before the value reaches the subscriber, so
            // a failed load writes nothing.
            ChatDetailsResultHandler onChatDetailsResult = new ChatDetailsResultHandler(chatComponent, this.chatId, 0);
            ChatDetailsFunctionAdapter chatDetailsFunctionAdapter = new ChatDetailsFunctionAdapter(0, onChatDetailsResult);
            just = new io.reactivex.internal.operators.single.SingleDoOnSuccess<>(singleFunction, chatDetailsFunctionAdapter);
        } else {
            if (!(optionalCachedResponse instanceof Optional.Present)) {
                // The Optional is expected to be either Absent or Present; any other subclass ends
                // in this exception.
                throw new NoWhenBranchMatchedException();
            }
            // A cached value is emitted directly and is not written back to the cache again.
            just = io.reactivex.Single.just(((Optional.Present) optionalCachedResponse).value);
        }
        return just;
    }
}
