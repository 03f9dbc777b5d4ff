/*
 * Memberless FilterLoaderFactory; FilterDataLoader's kind 0 branch casts every factory to it.
 */
package app.filtering.loaders;

public final class EmptyFilterSpec implements FilterLoaderFactory {
}
