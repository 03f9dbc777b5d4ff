/*
 * Turns an expiring cache lookup into a Single of DirectPermissionsResult. A fresh entry becomes a
 * Success at once. When the network is down, a stale entry becomes a Failure holding the stale map
 * and a miss becomes a Failure holding null; otherwise both fall back to the supplied stream with
 * an error mapper.
 */
package app.permissions;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import cache.ExpiringCache;

import com.selratia.base.ui.things.utils.BooleanMapper;
import com.selratia.base.util.SelectorFunction;

import kotlin.jvm.functions.Function1;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

import io.reactivex.Single;

import io.reactivex.internal.operators.single.SingleOnErrorReturn;

public final class PermissionsFetchMapper extends Lambda implements Function1 {
    public final PermissionCache owner;
    /**
     * The stream used when a network fetch is possible; errors it emits are handled by the mapper
     * given to SingleOnErrorReturn.
     */
    public final Single isLoggedIn;

    public PermissionsFetchMapper(PermissionCache permissionCache, Single stream) {
        super(1);
        this.owner = permissionCache;
        this.isLoggedIn = stream;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        ExpiringCache.CacheResult cacheResult = (ExpiringCache.CacheResult) obj;
        Intrinsics.checkNotNullParameter(cacheResult, "cacheResult");
        Single sequence;
        if (cacheResult instanceof ExpiringCache.CacheResult.Fresh) {
            sequence = Single.just(new DirectPermissionsResult.Success((Map) ((ExpiringCache.CacheResult.Fresh) cacheResult).value));
        } else if (cacheResult instanceof ExpiringCache.CacheResult.Stale) {
            ExpiringCache.CacheResult.Stale stale = (ExpiringCache.CacheResult.Stale) cacheResult;
            // Offline with stale data, the old map is still handed out, but marked as a Failure.
            if (!this.owner.networkInfo.isConnected()) {
                sequence = Single.just(new DirectPermissionsResult.Failure((Map) stale.value));
            } else {
                BooleanMapper mapper = new BooleanMapper(26, stale);
                // The error mapper is built around the stale entry; the null third argument means
                // there is no fixed fallback value.
                sequence = new SingleOnErrorReturn<>(this.isLoggedIn, mapper, null);
            }
        } else {
            if (!(cacheResult instanceof ExpiringCache.CacheResult.Miss)) {
                throw new NoWhenBranchMatchedException();
            }
            if (!this.owner.networkInfo.isConnected()) {
                // Offline with nothing cached, the result is a Failure with a null map.
                sequence = Single.just(new DirectPermissionsResult.Failure(null));
            } else {
                SelectorFunction selector = new SelectorFunction(20);
                sequence = new SingleOnErrorReturn<>(this.isLoggedIn, selector, null);
            }
        }
        return sequence;
    }
}
