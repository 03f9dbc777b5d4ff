/*
 * Holds a Guava cache whose entries expire one minute after being written and which keeps at most
 * 100 entries, plus a separate set of pending phrases.
 */
package search2;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.Cache;

import java.util.HashSet;
import java.util.concurrent.TimeUnit;

public final class SearchCache {

    public final Cache cache;

    public final HashSet pendingPhrases;

    public SearchCache() {
        CacheBuilder builder = CacheBuilder.newBuilder();
        builder.expireAfterWrite(1L, TimeUnit.MINUTES);
        builder.maximumSize(100L);
        cache = builder.build();
        pendingPhrases = new HashSet<>();
    }
}
