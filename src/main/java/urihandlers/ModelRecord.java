package urihandlers;

import provider.UriRequest;

/**
 * One model item that a provider uri names on its path: the item as a request of its own (its
 * uri up to the id, its model class and id).
 */
public final class ModelRecord {
    public final UriRequest model;

    public ModelRecord(UriRequest model) {
        this.model = model;
    }
}
