/*
 * Edit-screen event with a caller-chosen screen and event name, passed unchanged to
 * EditScreenEvent.
 */
package velrafen.events;

import com.selratia.base.ui.things.edit.model.EditScreenEvent;

public final class VelraFenScreenEvent extends EditScreenEvent {
    public VelraFenScreenEvent(String screen, String name) {
        super(screen, name);
    }
}
