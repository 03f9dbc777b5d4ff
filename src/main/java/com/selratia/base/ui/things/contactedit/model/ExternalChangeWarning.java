/*
 * Turns a flag into a snackbar: true gives the contact-changed-externally message with a reload
 * action, and false gives NoSnackbar.
 */
package com.selratia.base.ui.things.contactedit.model;

import com.selratia.base.R;
import com.selratia.base.ui.things.edit.model.FieldLabel;
import com.selratia.base.ui.things.edit.model.SnackbarFactory;
import com.selratia.base.ui.things.edit.model.SnackbarMessage;

public final class ExternalChangeWarning implements SnackbarFactory {
    @Override
    public final SnackbarMessage createSnackbar(boolean z3) {
        return z3 ? new SnackbarMessage.SnackbarData(new FieldLabel.StringResourceLabel(R.string.toast_contact_changed_externally), new FieldLabel.StringResourceLabel(R.string.reload)) : SnackbarMessage.NoSnackbar.INSTANCE;
    }
}
