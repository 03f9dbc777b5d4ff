/*
 * Menu listener that ignores the selected MenuItem and invokes its stored note lambda with the
 * NoteEditFragment mode captured at construction. Kind 0 runs the lambda as a
 * NoteBackPressedAction, and any other kind runs it as a NoteModeHandler.
 */
package app.notes.mentions;

import kotlin.jvm.internal.Lambda;
import android.view.MenuItem;

import com.selratia.base.ui.notes.NoteBackPressedAction;
import com.selratia.base.ui.notes.NoteEditFragment;
import com.selratia.base.ui.notes.NoteModeHandler;

import app.ui.menu.MenuBinder;

public final class MentionsMenuItemListener implements MenuBinder.MenuItemListener {
    public final int kind;
    public final Lambda target;

    @Override // app.ui.menu.MenuBinder.MenuItemListener
    public final void onSelected(MenuItem menuItem) {
        switch (this.kind) {
            case 0:
                ((NoteBackPressedAction) this.target).invoke(this.mode);
                return;
            default:
                ((NoteModeHandler) this.target).invoke(this.mode);
                return;
        }
    }

    /**
     * The lambda's runtime type must match kind, or the cast in onSelected fails when the item is
     * picked.
     */
    public MentionsMenuItemListener(Lambda lambda, NoteEditFragment.Mode mode, int i) {
        this.kind = i;
        this.target = lambda;
        this.mode = mode;
    }

    public final NoteEditFragment.Mode mode;
}
