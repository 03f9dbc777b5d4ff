/*
 * Receives a dialog's outcome together with the request number the dialog was given.
 */
package app.contacts.dialog;

import android.content.Intent;

public interface DialogResultListener {
    void onDialogResult(int requestNumber, Intent resultData);
}
