/*
 * Serves a user's direct permissions as an RxJava Single, keeping the source Single briefly in a
 * Guava LoadingCache that DirectPermissionsCacheLoader fills. fetchPermissions takes the cached
 * Single and adds a mapping step plus success and error side effects. It then places that chain
 * behind a per-user callable, and PermissionsFetchMapper receives the callable's result together
 * with the chain. Each helper object is given this instance, which lets it reach the public
 * repository, client, store, monitor and caches.
 */
package app.permissions;

import app.api.ApiEndpoints;
import ticker.ClockTicker;
import checks.Preconditions;
import app.clock.DefaultClock;
import kotlin.jvm.internal.Intrinsics;
import app.crashreport.SettingsStore;
import io.reactivex.Single;
import app.repository.PermissionsRepository;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleDoOnError;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.operators.single.SingleDoOnSuccess;
import cache.ExpiringCache;

import com.selratia.base.files.downloader.CommunicationType;
import com.selratia.base.permissions.direct.DirectPermission;
import com.selratia.base.ui.things.utils.BooleanMapper;
import com.selratia.base.util.ConnectivityMonitor;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.joda.time.Duration;

public final class PermissionCache implements DirectPermissionsApi {

    public final com.google.common.cache.LoadingCache loader;
    public final ExpiringCache<Long, Map<Long, DirectPermission>> cache;
    public final PermissionsRepository repository;
    public final ApiEndpoints client;
    public final SettingsStore scheduler;
    public final ConnectivityMonitor networkInfo;

    public PermissionCache(PermissionsRepository repository, ApiEndpoints client, DefaultClock clock, SettingsStore scheduler, Object continuousDownloadScheduler, ConnectivityMonitor networkInfoProvider) {
        Intrinsics.checkNotNullParameter(networkInfoProvider, "networkInfoProvider");
        this.repository = repository;
        this.client = client;
        this.scheduler = scheduler;
        this.networkInfo = networkInfoProvider;
        Duration shortDuration = Duration.standardMinutes(3L);
        Intrinsics.checkNotNullExpressionValue(shortDuration, "standardMinutes(...)");
        Duration longDuration = Duration.standardMinutes(10L);
        Intrinsics.checkNotNullExpressionValue(longDuration, "standardMinutes(...)");
        // Both durations, three minutes and ten minutes, are measured on the injected clock.
        this.cache = new ExpiringCache<>(clock, new ExpiringCache.Configuration(shortDuration, longDuration));
        com.google.common.cache.CacheBuilder<Object, Object> builder = com.google.common.cache.CacheBuilder.newBuilder();
        // The cache keeps at most one entry, so loading another user id evicts the previous one.
        // Each entry expires one second after it is written, timed by the injected clock through
        // ClockTicker.
        builder.maximumSize(1L);
        TimeUnit unit = TimeUnit.SECONDS;
        builder.expireAfterWrite(1L, unit);
        ClockTicker ticker = new ClockTicker(clock);
        builder.ticker(ticker);
        this.loader = builder.build(new DirectPermissionsCacheLoader(this));
    }

    @Override
    public final SingleFlatMap fetchPermissions(long userId) {
        try {
            // The lookup happens when fetchPermissions is called, not when the Single is
            // subscribed, so calls for the same user within that second share one Single. get can
            // throw the checked ExecutionException, which the catch block rethrows.
            Single loaded = (Single) this.loader.get(Long.valueOf(userId));
            SingleMap mapped = new SingleMap<>(loaded, new BooleanMapper(22, new PermissionsResponseMapper(this, 0)));
            SingleDoOnSuccess withSuccessAction = new SingleDoOnSuccess<>(mapped, new BooleanMapper(23, new CommunicationType(this, userId, 4)));
            SingleDoOnError withErrorAction = new SingleDoOnError<>(withSuccessAction, new BooleanMapper(24, new PermissionsResponseMapper(this, 1)));
            SingleFromCallable call = new SingleFromCallable(new UserPermissionsCall(this, userId));
            // SingleFromCallable defers UserPermissionsCall until subscription, and only then does
            // the flat map hand its result to PermissionsFetchMapper along with the cached chain.
            return new SingleFlatMap<>(call, new BooleanMapper(25, new PermissionsFetchMapper(this, withErrorAction)));
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked exceptions from the cache without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked at runtime, so the original throwable
        // propagates unchanged. The RuntimeException return type only lets the caller write throw.
        throw (T) thrown;
    }
}
