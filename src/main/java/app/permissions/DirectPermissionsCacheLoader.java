/*
 * A Guava CacheLoader that, for a long key, builds a deferred download of that key's direct
 * permissions JSON and returns it as a cached Single. It takes the repository and API client from
 * the owning PermissionCache.
 */
package app.permissions;

import app.api.ApiEndpoints;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

import com.selratia.base.files.downloader.RemovalRequest;
import com.google.common.cache.CacheLoader;

import app.repository.PermissionsRepository;

import io.reactivex.internal.operators.single.SingleCache;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.Single;

public final class DirectPermissionsCacheLoader extends CacheLoader {
    public final PermissionCache owner;

    public DirectPermissionsCacheLoader(PermissionCache permissionCache) {
        this.owner = permissionCache;
    }

    @Override // com.google.common.cache.CacheLoader
    public final Object load(Object key) {
        // Keys must be Numbers; anything else throws ClassCastException.
        long j = ((Number) key).longValue();
        PermissionCache permissionCache = this.owner;
        PermissionsRepository repository = permissionCache.repository;
        ApiEndpoints apiEndpoints = permissionCache.client;
        // For key 57 the path becomes "57.json", which is appended under the directVisibility
        // endpoint and resolved against the client's domain.
        String path = j + ".json";
        String url = ApiEndpoints.directVisibility.child(path).buildUrl(apiEndpoints.getDomain());
        Intrinsics.checkNotNullExpressionValue(url, "getDirectPermissionsUrl(...)");
        KClass responseClass = Reflection.getOrCreateKotlinClass(PermissionsResponseEnvelope.class);
        RemovalRequest request = new RemovalRequest(repository, url, responseClass, 13);
        // SingleCreate does no work until it is subscribed, and subscribeOn moves the request onto
        // the repository's secondary scheduler.
        Single scheduled = new SingleCreate<>(request).subscribeOn(repository.schedulers.getSecondary());
        // SingleCache shares one request result among everyone who reads this cache entry.
        return new SingleCache<>(scheduled);
    }
}
