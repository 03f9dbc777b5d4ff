/*
 * Drives one edit action in the working screen's options menu: inflateMenu adds it, updateMenu
 * hides it or shows it with one of two filter icons according to the stored icon state, and
 * onMenuItemSelected turns taps on it into Unit emissions. setIcon stores a new state and calls
 * invalidateOptionsMenu, which asks Android to prepare the menu again; updateMenu reads the icon
 * field, so a change only appears once updateMenu runs after setIcon.
 */
package app.working;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import android.view.Menu;
import android.view.MenuItem;

import com.selratia.base.R;
import com.selratia.base.ui.working.view.WorkingActivity;

public final class EditMenuController implements EditMenuControllerContract {
    public final WorkingActivity activity;
    /**
     * Hot subject: a tap reaches only the subscribers present at that moment, and earlier taps are
     * not replayed to later subscribers.
     */
    public final rx.subjects.PublishSubject<Unit> clicks = rx.subjects.PublishSubject.create();
    public EditMenuControllerContract.AddressRow icon;

    public EditMenuController(WorkingActivity workingActivity) {
        Intrinsics.checkNotNullParameter(workingActivity, "activity");
        this.activity = workingActivity;
        // Starts HIDDEN, so the action stays invisible until setIcon is called with a visible
        // state.
        this.icon = EditMenuControllerContract.AddressRow.HIDDEN;
    }

    @Override
    public final void inflateMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        this.activity.getMenuInflater().inflate(R.menu.working_edit, menu);
    }

    @Override
    public final void onMenuItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        if (menuItem.getItemId() == R.id.menu_edit) {
            this.clicks.onNext(Unit.INSTANCE);
        }
    }

    @Override
    public final void updateMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        // findItem gives null if the menu was not inflated with working_edit, so inflateMenu must
        // have run on this menu before the calls below.
        MenuItem findItem = menu.findItem(R.id.menu_edit);
        EditMenuControllerContract.AddressRow addressRow = this.icon;
        switch (addressRow) {
            case HIDDEN:
                findItem.setVisible(false);
                break;
            case VISIBLE_EMPTY:
                findItem.setIcon(R.drawable.ic_material_filter_inverse);
                findItem.setVisible(true);
                break;
            case VISIBLE_FILLED:
                findItem.setIcon(R.drawable.ic_material_filter_active_inverse);
                findItem.setVisible(true);
                break;
            default:
                break;
        }
    }

    @Override
    public final rx.Observable<Unit> clicks() {
        // Wrapping with asObservable lets callers subscribe but not cast back to the subject and
        // push values themselves.
        rx.internal.operators.OperatorAsObservable<Unit> act = rx.internal.operators.OperatorAsObservable.instance();
        return this.clicks.lift(act);
    }

    @Override
    public final void setIcon(EditMenuControllerContract.AddressRow addressRow) {
        Intrinsics.checkNotNullParameter(addressRow, "icon");
        this.icon = addressRow;
        this.activity.invalidateOptionsMenu();
    }
}
