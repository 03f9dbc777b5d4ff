/*
 * Single-method source of the EntityType a screen works on.
 */
package app.working.representation;

import com.selratia.base.api.model.EntityType;

public interface EntityTypeProvider {
    EntityType getEntityType();
}
