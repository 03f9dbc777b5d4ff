/*
 * Groups four data sources for one payload type into a single holder: a cache loader, a
 * filter-based mapper, an API loader and a network-aware fallback loader.
 */
package app.hybrid2;

public final class Fetchers<T> {
    public final HybridCenterLoader<T> cacheSource;
    public final FilterResultMapper<T> filterSource;
    public final CentersLoader<T> apiSource;
    public final NetworkAwareLoader<T> fallbackSource;

    /**
     * Stores each source as given, with no null checks.
     */
    public Fetchers(HybridCenterLoader<T> cacheSource, FilterResultMapper<T> filterSource, CentersLoader<T> apiSource, NetworkAwareLoader<T> fallbackSource) {
        this.cacheSource = cacheSource;
        this.filterSource = filterSource;
        this.apiSource = apiSource;
        this.fallbackSource = fallbackSource;
    }
}
