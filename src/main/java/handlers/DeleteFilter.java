package handlers;

import com.selratia.base.api.model.AbstractResourceSync;

import app.sync.handlers.HandlerFilter;

/**
 * The post step that takes every resource of an endpoint, as the delete pass posts the deletes of
 * all of them.
 */
public final class DeleteFilter implements HandlerFilter {
    @Override
    public final boolean accepts(AbstractResourceSync<?> handler) {
        return true;
    }
}
