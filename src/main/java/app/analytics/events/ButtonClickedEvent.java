/*
 * Reports which button was pressed in a dialog as BUTTON_CLICKED, with the button's enum constant
 * name under button_name.
 */
package app.analytics.events;

import com.google.gson.JsonObject;

import app.contacts.dialog.RequestCodeDialogFragment;

public final class ButtonClickedEvent extends DialogEvent {
    public final ButtonType button;

    public ButtonClickedEvent(final RequestCodeDialogFragment activitiesFilterFragment, final ButtonType button) {

        super(activitiesFilterFragment);
        this.button = button;
    }

    @Override
    public final void addMetadata(final JsonObject metadata) {
        // Calling super first keeps dialog_name in the same metadata object as button_name.
        super.addMetadata(metadata);
        metadata.addProperty("button_name", button.name());
    }

    @Override
    public final String name() {
        return "BUTTON_CLICKED";
    }
}
