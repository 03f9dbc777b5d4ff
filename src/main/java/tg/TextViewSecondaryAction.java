/*
 * Pairs an EditViewEvent with an icon resource for a text field's secondary action, and compares
 * instances by both.
 */
package tg;

import com.selratia.base.ui.things.edit.view.EditViewEvent;

import text.StringBuilderHelper;

public final class TextViewSecondaryAction {
    /**
     * Must be non-null, because equals and hashCode call it.
     */
    public final EditViewEvent event;
    public final int iconResId;

    public TextViewSecondaryAction(EditViewEvent event, int iconResId) {
        this.event = event;
        this.iconResId = iconResId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextViewSecondaryAction)) {
            return false;
        }
        TextViewSecondaryAction textViewSecondaryAction = (TextViewSecondaryAction) other;
        return this.event.equals(textViewSecondaryAction.event) && this.iconResId == textViewSecondaryAction.iconResId;
    }

    @Override
    public final int hashCode() {
        // The hash is the event's hash times 31 plus the icon id. For example, an event hash of 2
        // and an icon id of 7 give 2 × 31 + 7 = 69.
        return Integer.hashCode(this.iconResId) + (this.event.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return StringBuilderHelper.appendInt(new StringBuilder("TextViewSecondaryAction(event=").append(this.event).append(", iconResId="), this.iconResId, ')');
    }
}
