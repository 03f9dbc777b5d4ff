/*
 * Holds, in final fields, the entity type and the ScreenTraceStarter that the cards fragment uses
 * to name and start its trace.
 */
package app.attributes3;

import com.selratia.base.api.model.EntityType;

public final class CardsConfig {

	public final EntityType entityType;
	public final com.selratia.base.ui.things.edit.model.ScreenTraceStarter navigation;

	public CardsConfig(final EntityType entityType, final com.selratia.base.ui.things.edit.model.ScreenTraceStarter navigation) {
		this.entityType = entityType;
		this.navigation = navigation;
	}
}
