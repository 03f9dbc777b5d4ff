/*
 * Edit-screen event for saving a newly created deal, shared through the single NEW_DEAL_SAVED
 * instance.
 */
package velrafen.events;

import com.selratia.base.ui.things.edit.model.EditScreenEvent;

public final class NewDealSavedEvent extends EditScreenEvent {
    public static final NewDealSavedEvent NEW_DEAL_SAVED = new NewDealSavedEvent("Edit screen", "New Deal saved");

    public NewDealSavedEvent(String screen, String name) {
        super(screen, name);
    }
}
