package app.filtering.loaders;

/**
 * A source of the filters FilterDataLoader builds for a content type.
 */
public interface FilterLoaderFactory {
}
