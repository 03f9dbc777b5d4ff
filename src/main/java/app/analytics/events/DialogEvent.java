/*
 * Base for dialog analytics events: stores the dialog's simple class name and writes it as
 * dialog_name, leaving the event name to subclasses.
 */
package app.analytics.events;

import com.google.gson.JsonObject;

import app.contacts.dialog.RequestCodeDialogFragment;

public abstract class DialogEvent extends BaseAnalyticsEvent {

    public final String dialogName;

    public DialogEvent(final RequestCodeDialogFragment dialog) {
        // Uses the runtime class, so a subclass reports its own name; a null dialog throws
        // NullPointerException.
        this.dialogName = dialog.getClass().getSimpleName();
    }

    @Override
    public void addMetadata(final JsonObject metadata) {
        metadata.addProperty("dialog_name", dialogName);
    }
}
