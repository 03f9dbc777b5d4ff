/*
 * Request-code based operations: start an activity for a code, observe the results for that code,
 * show a dialog at once, or queue one until the host can show it.
 */
package id;

import android.content.Intent;

import app.contacts.dialog.ContactReassignDialogFragment;
import app.contacts.dialog.RequestCodeDialogFragment;
import com.selratia.base.ui.framework.ActivityResult;

/** Exposes the host activity to the {@link Thing} hierarchy. */
public interface ThingActivityHost {

    void startActivityForResult(Intent intent, int requestCode);

    rx.Observable<ActivityResult> observeActivityResult(int requestCode);

    void showDialog(RequestCodeDialogFragment dialog);

    void queueAction(ContactReassignDialogFragment dialog);
}
