/*
 * Toolbar menu entry made of an id, an icon and the click event it sends, compared by all three.
 */
package tg;

import app.agenda.Builders;

import com.selratia.base.R;
import com.selratia.base.ui.things.edit.view.EditViewEvent;

public final class OptionsMenuItem {
    /**
     * Not null-checked, but equals and hashCode both dereference it, so it must be non-null.
     */
    public final EditViewEvent.Click clickEvent;
    public final int iconResId;
    public final int id;

    public OptionsMenuItem(int id, int iconResId, EditViewEvent.Click clickEvent) {
        this.id = id;
        this.iconResId = iconResId;
        this.clickEvent = clickEvent;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OptionsMenuItem)) {
            return false;
        }
        OptionsMenuItem optionsMenuItem = (OptionsMenuItem) other;
        return this.id == optionsMenuItem.id && this.iconResId == optionsMenuItem.iconResId && this.clickEvent.equals(optionsMenuItem.clickEvent);
    }

    // The label is always R.string.menu_action_tag.
    @Override
    public final int hashCode() {
        // The hash folds id, then the fixed label resource, then iconResId, and adds the hash of
        // the click event's identifier.
        return this.clickEvent.identifier.hashCode() + Builders.hashObject(this.iconResId, Builders.hashObject(R.string.menu_action_tag, Integer.hashCode(this.id) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return "OptionsMenuItem(id=" + this.id + ", labelResId=2131953555, iconResId=" + this.iconResId + ", clickEvent=" + this.clickEvent + ')';
    }
}
