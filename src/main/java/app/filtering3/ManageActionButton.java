/*
 * Pairs a management command with its display state; both are required non-null.
 */
package app.filtering3;

import filtering.ManageActionState;
import kotlin.jvm.internal.Intrinsics;

public final class ManageActionButton {
    public final ManageAction manageAction;
    public final ManageActionState state;

    public ManageActionButton(ManageAction manageAction, ManageActionState state) {
        Intrinsics.checkNotNullParameter(manageAction, "manageAction");
        Intrinsics.checkNotNullParameter(state, "state");
        this.manageAction = manageAction;
        this.state = state;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ManageActionButton)) {
            return false;
        }
        ManageActionButton manageActionButton = (ManageActionButton) obj;
        // The action is compared through its equals, which no ManageAction subclass overrides.
        // Buttons are therefore equal only when they hold the very same action object, such as the
        // same INSTANCE. state is compared by reference.
        return Intrinsics.areEqual(this.manageAction, manageActionButton.manageAction) && this.state == manageActionButton.state;
    }

    public int hashCode() {
        // Example: an action hash of 2 and a state hash of 5 give 5 + 2 * 31 = 67.
        return this.state.hashCode() + (this.manageAction.hashCode() * 31);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("ManageActionButton(manageAction=");
        builder.append(this.manageAction);
        builder.append(", state=");
        builder.append(this.state);
        builder.append(')');
        return builder.toString();
    }
}
