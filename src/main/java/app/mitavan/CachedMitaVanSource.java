/*
 * Turns a company's stored goal entry into a loading state. The store's observeGoal stream is
 * mapped, through CursorMapper with tag 26, by a local CachedStateMapper. An entry younger than
 * CACHE_TTL whose goal passes TimeProvider.isValid yields IDLE with that goal. A missing, expired
 * or invalid entry is deleted from the store and yields FAILED with no goal.
 */
package app.mitavan;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import time.TimeProvider;
import app.telderen.fetchers.CursorMapper;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public final class CachedMitaVanSource implements MitaVanCacheSource {
    public final CustomerGoalStore cacheStore;
    public final CacheConfig cacheConfig;

    public CachedMitaVanSource(CustomerGoalStore cacheStore,
                                     CacheConfig cacheConfig,
                                     TimeProvider goalFilter) {
        this.cacheStore = cacheStore;
        this.cacheConfig = cacheConfig;
    }

    @Override
    public final rx.Observable<DataLoadingState> loadCachedMitaVan(final CompanyInfo companyInfo) {
        // Emits the cached goal while it is fresh and valid; otherwise removes the cache entry.
        final class CachedStateMapper extends Lambda implements Function1 {
            public CachedStateMapper() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                // The entry can be null, as FirstEntryMapper returns for an empty query result;
                // that case skips both checks and goes straight to deletion.
                CustomerGoalCacheEntry entry = (CustomerGoalCacheEntry) o;
                CachedMitaVanSource source = CachedMitaVanSource.this;
                if (entry != null) {
                    // Age is the span from the entry's updatedAt to now, compared strictly below
                    // one day. For example, an entry saved 23 hours ago passes, while one saved 24
                    // or 25 hours ago does not.
                    if (new Duration(entry.getCacheMetadata().getUpdatedAt(), new DateTime())
                            .compareTo(CacheConfig.CACHE_TTL) < 0 && TimeProvider.isValid(entry.getData())) {
                        return new DataLoadingState(LoadingStatus.IDLE, entry.getData());
                    }
                }
                // Reached for null, stale and invalid entries alike, so the stale row is removed
                // before FAILED is emitted; deleteGoal takes only the company id, not the owner
                // id.
                source.cacheStore.deleteGoal(companyInfo.companyId);
                return new DataLoadingState(LoadingStatus.FAILED, null);
            }
        }

        rx.Observable<DataLoadingState> courses = this.cacheStore.observeGoal(companyInfo)
                .map(new CursorMapper(26, new CachedStateMapper()));
        return courses;
    }
}
