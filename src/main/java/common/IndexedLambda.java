package common;

import app.chat.ChatDetailsRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Kind 9: a failed chat details load is reported (as an HTTP error) through the chat cache's event
 * tracker before the cached fallback replaces it.
 */
public final class IndexedLambda extends Lambda implements Function1 {

    public final int kind;
    public final Object target;

    public IndexedLambda(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        ((ChatDetailsRepository) this.target).cache.interactions.reportHttpError((Throwable) obj);
        return Unit.INSTANCE;
    }
}
