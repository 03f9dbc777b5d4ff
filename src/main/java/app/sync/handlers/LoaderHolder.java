/*
 * Carries the FilterSource whose dependencies multimap orders sync handlers.
 */
package app.sync.handlers;

public final class LoaderHolder {
    public final FilterSource loader;

    public LoaderHolder(FilterSource filterSource) {
        this.loader = filterSource;
    }
}
