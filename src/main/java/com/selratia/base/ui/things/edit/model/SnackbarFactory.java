/*
 * Turns a single boolean flag into the snackbar message to show, or none.
 */
package com.selratia.base.ui.things.edit.model;

public interface SnackbarFactory {
    SnackbarMessage createSnackbar(boolean z);
}
