package app.sync.handlers;

import provider.SchemaManager;

/**
 * Gives the ordered loader access to the source of the model dependency map.
 */
public final class LoaderHolder {
    public final SchemaManager loader;

    public LoaderHolder(SchemaManager filterSource) {
        this.loader = filterSource;
    }
}
