/*
 * Chooses the banner shown when the deal has changed elsewhere: a message with a reload label when
 * z is true, otherwise no snackbar.
 */
package com.selratia.base.ui.things.velrafen.model;

import com.selratia.base.R;
import com.selratia.base.ui.things.edit.model.FieldLabel;
import com.selratia.base.ui.things.edit.model.SnackbarFactory;
import com.selratia.base.ui.things.edit.model.SnackbarMessage;

public final class ExternalChangeBannerFactory implements SnackbarFactory {
    @Override
    public final SnackbarMessage createSnackbar(boolean z) {
        // The second label holds the reload text; false returns the shared NoSnackbar singleton.
        return z ? new SnackbarMessage.SnackbarData(new FieldLabel.StringResourceLabel(R.string.deal_has_been_changed_externally), new FieldLabel.StringResourceLabel(R.string.reload)) : SnackbarMessage.NoSnackbar.INSTANCE;
    }
}
