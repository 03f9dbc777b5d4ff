package app.attributes3;

import com.selratia.base.api.model.EntityType;

/**
 * Pairs the entity type, which picks the trace name, with the object that starts that trace.
 */
public final class CardsConfig {

	public final EntityType entityType;
	public final androidx.appcompat.widget.h_2 navigation;

	public CardsConfig(final EntityType entityType, final androidx.appcompat.widget.h_2 navigation) {
		this.entityType = entityType;
		this.navigation = navigation;
	}
}
