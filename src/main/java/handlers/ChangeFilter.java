/*
 * Accepts a handler only when some handler that the loader gives for a queued endpoint has the
 * same model class; endpoints are walked in queue order and the first match ends the search, so an
 * empty queue accepts nothing.
 */
package handlers;

import com.google.common.collect.ImmutableList;
import com.selratia.base.api.model.AbstractResourceSync;
import com.selratia.base.api.model.Endpoint;

import app.sync.handlers.DependencyOrderedLoader;
import app.sync.handlers.HandlerFilter;

/**
 * The post step that takes the resources of the endpoints queued for this sync.
 */
public final class ChangeFilter implements HandlerFilter {
    public final ImmutableList<Endpoint> queue;
    public final DependencyOrderedLoader loader;
    public final ChangeHandler changeHandler;

    public ChangeFilter(ImmutableList queue, DependencyOrderedLoader loader, ChangeHandler changeHandler) {
        this.queue = queue;
        this.loader = loader;
        this.changeHandler = changeHandler;
    }

    @Override
    public final boolean accepts(AbstractResourceSync<?> handler) {
        for (Endpoint endpoint : queue) {
            for (AbstractResourceSync<?> queued : loader.getHandlers(endpoint)) {
                // Classes are compared by identity, so a handler for a subclass of a queued model
                // class is not taken.
                if (queued.getModelClass() == handler.getModelClass()) {
                    return true;
                }
            }
        }
        return false;
    }
}
