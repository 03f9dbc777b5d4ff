/*
 * Two-argument Kotlin function taking a cached widget response and the account info, returning the
 * cached API response when the cache validator rates it OK or STALE and null otherwise.
 */
package app.today.widget;

import com.selratia.base.CachedFetcher;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CachedResponseSelector extends Lambda implements Function2 {
    /**
     * Its other field is cast to CacheValidator on every call that has a cached response, so it
     * must hold one.
     */
    public final CachedFetcher responseCache;

    public CachedResponseSelector(final CachedFetcher responseCache) {
        super(2);
        this.responseCache = responseCache;
    }

    @Override
    public final Object invoke(final Object first, final Object second) {
        final CachedResponseStore.CachedResponse cachedResponse = (CachedResponseStore.CachedResponse) first;
        final TodayWidgetMapping.AccountInfo accountInfo = (TodayWidgetMapping.AccountInfo) second;
        TodayWidgetResponse apiResponse = null;
        // A null cached response yields null without consulting the validator.
        if (cachedResponse != null) {
            final CacheValidator validator = (CacheValidator) responseCache.other;
            // Account info is required once a cached response exists; a null throws here.
            Intrinsics.checkNotNull(accountInfo);
            final GroupStatsSource.CacheStatus cacheStatus = validator.cacheStatus(cachedResponse, accountInfo);
            // Stale responses are still served; invalid ones are ignored.
            switch (cacheStatus) {
                case OK:
                case STALE:
                    apiResponse = cachedResponse.apiResponse;
                    break;
                case INVALID:
                    break;
                // Reached only by a status outside OK, STALE and INVALID.
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        return apiResponse;
    }
}
