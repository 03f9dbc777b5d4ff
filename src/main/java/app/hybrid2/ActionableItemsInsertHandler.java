package app.hybrid2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Merge step of the cache's first two fallbacks (the filter source, then the API): a request whose
 * cached state was empty takes the state that the fallback loaded for it.
 */
public final class ActionableItemsInsertHandler extends Lambda implements Function2 {
    public static final ActionableItemsInsertHandler INSTANCE = new ActionableItemsInsertHandler(2);

    public ActionableItemsInsertHandler(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object cacheResponse, Object fallbackResponse) {
        return fallbackResponse;
    }
}
