/*
 * Immutable pairing of an ActionButtonMode with the text and visibility of its button. Equality,
 * hashing and the text form use both fields.
 */
package filtering.ui;

import kotlin.jvm.internal.Intrinsics;

public final class ActionButtonSettings {
    /**
     * Shared default for a button that does nothing: NO_OP mode with hidden view data.
     */
    public static final ActionButtonSettings NO_OP_SETTINGS = new ActionButtonSettings(ActionButtonMode.NO_OP, new ActionButtonViewData("", false));

    public final ActionButtonMode mode;

    public final ActionButtonViewData viewData;

    public ActionButtonSettings(ActionButtonMode mode, ActionButtonViewData viewData) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(viewData, "viewData");
        this.mode = mode;
        this.viewData = viewData;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActionButtonSettings)) {
            return false;
        }
        ActionButtonSettings actionButtonSettings = (ActionButtonSettings) other;
        // Modes compare by identity, which is exact for enum constants. View data compares through
        // ActionButtonViewData.equals.
        if (mode != actionButtonSettings.mode || !Intrinsics.areEqual(viewData, actionButtonSettings.viewData)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes 31*mode.hashCode() + viewData.hashCode(). Enum hashCode is identity-based, so
        // the value can differ between runs and should not be persisted.
        return viewData.hashCode() + (mode.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("ActionButtonSettings(mode=");
        sb2.append(mode);
        sb2.append(", viewData=");
        sb2.append(viewData);
        sb2.append(')');
        return sb2.toString();
    }
}
