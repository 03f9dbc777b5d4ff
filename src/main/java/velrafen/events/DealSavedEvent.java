/*
 * Edit-screen event for saving an existing deal, shared through the single SAVED instance.
 */
package velrafen.events;

import com.selratia.base.ui.things.edit.model.EditScreenEvent;

public final class DealSavedEvent extends EditScreenEvent {
    /**
     * One immutable-by-use instance reused for every save report.
     */
    public static final DealSavedEvent SAVED = new DealSavedEvent("Edit screen", "Edit Deal saved");

    public DealSavedEvent(String screen, String name) {
        super(screen, name);
    }
}
