/*
 * A SnackbarFactory that ignores its flag and returns NoSnackbar for either value, so it never
 * produces a snackbar message.
 */
package com.selratia.base.ui.things.lead.conversion;

import com.selratia.base.ui.things.edit.model.SnackbarFactory;
import com.selratia.base.ui.things.edit.model.SnackbarMessage;

public final class DefaultStateProvider implements SnackbarFactory {
    @Override
    public final SnackbarMessage createSnackbar(boolean z10) {
        return SnackbarMessage.NoSnackbar.INSTANCE;
    }
}
