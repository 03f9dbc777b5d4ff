/*
 * Contract for the appointment screen's action bar, which toggles invitee and edit actions and
 * exposes an anchor view.
 */
package appointments;

import android.view.View;

public interface AppointmentActionsView {

    /**
     * The registered Refreshable is the object that decides which actions to show.
     */
    void register(Refreshable refreshable);

    void showEditActions();
    void showInviteeRemoveAction();
    void hideInviteeRemoveAction();
    void showInviteeEditAction();
    void hideInviteeEditAction();
    void hideEditActions();

    View getAnchorView();

    void updateReassignAction();
}
