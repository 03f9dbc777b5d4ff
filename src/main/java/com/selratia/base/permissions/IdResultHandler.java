/*
 * Pulls an id out of a uri classification. Only forMultiple returns the request's id; the item and
 * single cases return null, which buildPermissionUri treats as having no record to look up.
 */
package com.selratia.base.permissions;

import provider.ModelRegistry;
import provider.UriOperationsVisitor;
import provider.UriRequest;

public final class IdResultHandler implements UriOperationsVisitor {

    @Override
    public final Long forItem(ModelRegistry.EntityUriBuilder entityBuilder) {
        return null;
    }

    @Override
    public final Long forMultiple(UriRequest uriRequest) {
        return uriRequest.getId();
    }

    @Override
    public final Long forSingle(ModelRegistry.SingleUriBuilder singleEntityUri) {
        return null;
    }
}
