/*
 * Chooses the message shown when the lead changed outside the editor. When lockedByOtherUser is
 * true it returns a snackbar with the changed-externally text and a reload action label; otherwise
 * it returns no snackbar.
 */
package app.lead.edit;

import com.selratia.base.R;
import com.selratia.base.ui.things.edit.model.FieldLabel;
import com.selratia.base.ui.things.edit.model.SnackbarFactory;
import com.selratia.base.ui.things.edit.model.SnackbarMessage;

public final class ExternalChangeMessageFactory implements SnackbarFactory {

    @Override
    public final SnackbarMessage createSnackbar(boolean lockedByOtherUser) {
        return lockedByOtherUser ?
                        new SnackbarMessage.SnackbarData(
                                new FieldLabel.StringResourceLabel(R.string.toast_lead_changed_externally),
                                new FieldLabel.StringResourceLabel(R.string.reload)) :
                        SnackbarMessage.NoSnackbar.INSTANCE;
    }
}
