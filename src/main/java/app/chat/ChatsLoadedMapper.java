/*
 * Reusable function object that wraps a cached response's chats in CacheState.Fresh, shaped to
 * serve as the mapping argument of ChatPreviewCache.loadChatsIfUpdated.
 */
package app.chat;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChatsLoadedMapper extends Lambda implements Function1 {
    /**
     * The 1 passed to Lambda is this function's arity, one argument.
     */
    public static final ChatsLoadedMapper INSTANCE = new ChatsLoadedMapper(1);

    public ChatsLoadedMapper(int i) {
        super(i);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChatPreviewCache.ResponseWithUpdatedAt responseWithUpdatedAt = (ChatPreviewCache.ResponseWithUpdatedAt) obj;
        // A null argument throws here, and an argument of any other type fails on the cast just
        // above.
        Intrinsics.checkNotNullParameter(responseWithUpdatedAt, "$this$resultOrMissing");
        return new CacheState.Fresh(responseWithUpdatedAt.getChats());
    }
}
