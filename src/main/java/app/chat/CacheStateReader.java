package app.chat;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Reads a cached chat response that is still current as Fresh (the cache file passed its policy)
 * or Stale (it did not).
 */
public final class CacheStateReader extends Lambda implements Function1 {

    public static final CacheStateReader FRESH = new CacheStateReader(true);
    public static final CacheStateReader STALE = new CacheStateReader(false);

    public final boolean fresh;

    public CacheStateReader(boolean fresh) {
        super(1);
        this.fresh = fresh;
    }

    @Override
    public final Object invoke(Object obj) {
        ChatPreviewCache.ResponseWithUpdatedAt cached = (ChatPreviewCache.ResponseWithUpdatedAt) obj;
        return fresh ? new CacheState.Fresh(cached.getChats()) : new CacheState.Stale(cached.getChats());
    }
}
