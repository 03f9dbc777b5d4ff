/*
 * Immutable value holding one flag for whether actions are shown.
 */
package com.selratia.base.ui.notes.details;

public final class ActionsVisibility {

    public final boolean visible;

    public ActionsVisibility(boolean visible) {
        this.visible = visible;
    }

}
