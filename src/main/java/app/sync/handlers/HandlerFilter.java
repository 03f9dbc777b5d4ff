package app.sync.handlers;

import com.selratia.base.api.model.AbstractResourceSync;

/**
 * Chooses the resource handlers that take part in one posting step.
 */
public interface HandlerFilter {
    boolean accepts(AbstractResourceSync<?> handler);
}
