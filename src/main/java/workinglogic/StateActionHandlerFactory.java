package workinglogic;

import app.working.ObleTorMarker;

/**
 * The working screen's state action handler, bound as its ObleTorMarker.
 */
public final class StateActionHandlerFactory implements ObleTorMarker {
}
