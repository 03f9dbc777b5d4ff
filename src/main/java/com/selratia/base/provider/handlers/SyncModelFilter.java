/*
 * Decides, for a parsed content URI, whether it names one entity item of a given model class.
 * Singleton and multi-row URIs are always rejected.
 */
package com.selratia.base.provider.handlers;

import provider.ModelRegistry;
import provider.UriOperationsVisitor;
import provider.UriRequest;

public final class SyncModelFilter implements UriOperationsVisitor<Boolean> {
    public final com.google.common.collect.ImmutableSet classes;

    public SyncModelFilter(com.google.common.collect.ImmutableSet classes) {
        this.classes = classes;
    }

    @Override
    public final Boolean forSingle(ModelRegistry.SingleUriBuilder request) {
        return false;
    }

    @Override
    public final Boolean forItem(ModelRegistry.EntityUriBuilder request) {
        // A set-membership test on the item's model class; with an empty set, every item is
        // rejected.
        return Boolean.valueOf(this.classes.contains(request.modelClass));
    }

    @Override
    public final Boolean forMultiple(UriRequest request) {
        return false;
    }
}
