/*
 * Declares the single lookup that turns an EmptyState and entity type into display text.
 */
package app.functions;

import com.selratia.base.api.model.EntityType;

public interface EmptyStateMessageProvider {
    String getMessage(EmptyState emptyState, EntityType entityType);
}
