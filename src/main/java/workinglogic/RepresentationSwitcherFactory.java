/*
 * Keeps a list of representations and the selected one, and rebuilds the action bar submenu from
 * them each time the menu is inflated. Every change made through select or setRepresentations
 * calls refresh, which invalidates the options menu so that the activity inflates it again; the
 * menu is never edited in place. Each submenu item's order is its index in the representations
 * list, and onMenuItemSelected uses that index to find the picked representation.
 */
package workinglogic;

import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import app.dashboard.RepresentationSwitcherPrefs;
import app.working.WorkingMenuView;
import app.working.representation.ListDataSource;

import com.selratia.base.R;
import com.selratia.base.ui.working.view.WorkingActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * The working screen's representation switcher: an action bar item (the representation_switch
 * item that the first-use hint points at) whose submenu offers the list's representations, with
 * the shown one checked. A pick is remembered as the switcher having been used, and reported on
 * clicks().
 */
public final class RepresentationSwitcherFactory implements WorkingMenuView {
    public final WorkingActivity activity;
    public final RepresentationSwitcherPrefs prefs;
    public final rx.subjects.PublishSubject<ListDataSource> clickSubject = rx.subjects.PublishSubject.create();
    /**
     * Copied from setRepresentations; a menu item's order is its index in this list.
     */
    public final List<ListDataSource> representations = new ArrayList<>();
    public ListDataSource selected;

    public RepresentationSwitcherFactory(WorkingActivity activity, RepresentationSwitcherPrefs prefs) {
        this.activity = activity;
        this.prefs = prefs;
    }

    @Override
    public final rx.Observable<ListDataSource> clicks() {
        return clickSubject;
    }

    @Override
    public final void inflateMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        // A single representation leaves nothing to switch between.
        if (representations.size() < 2) {
            return;
        }
        // The submenu's own title is the selected representation, or the first one if select has
        // not been called.
        SubMenu subMenu = menu.addSubMenu(Menu.NONE, R.id.representation_switch, Menu.NONE,
                labelOf(selected != null ? selected : representations.get(0)));
        subMenu.getItem().setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        for (int index = 0; index < representations.size(); index++) {
            ListDataSource representation = representations.get(index);
            // These items share the switcher's group id, which onMenuItemSelected checks; the
            // submenu item itself is added in group NONE, so a tap that only opens the submenu is
            // ignored there.
            subMenu.add(R.id.representation_switch, Menu.NONE, index, labelOf(representation))
                    .setCheckable(true)
                    .setChecked(representation == selected);
        }
    }

    @Override
    public final void onMenuItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        // An order past the end of the list is skipped, which covers a menu built before the list
        // shrank and not yet rebuilt.
        if (menuItem.getGroupId() != R.id.representation_switch || menuItem.getOrder() >= representations.size()) {
            return;
        }
        // The used flag is written on every pick, not only the first one; apply saves it
        // asynchronously.
        prefs.preferences.edit().putBoolean("representation_switcher_used", true).apply();
        clickSubject.onNext(representations.get(menuItem.getOrder()));
    }

    @Override
    public final void refresh() {
        activity.invalidateOptionsMenu();
    }

    @Override
    public final void select(ListDataSource listDataSource) {
        selected = listDataSource;
        refresh();
    }

    @Override
    public final void setRepresentations(List<? extends ListDataSource> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        representations.clear();
        representations.addAll(list);
        refresh();
    }

    public final String labelOf(ListDataSource representation) {
        // Any representation other than map, cards or stage view, including list, gets the list
        // label.
        switch (representation) {
            case MAP:
                return activity.getString(R.string.representation_map);
            case CARDS:
                return activity.getString(R.string.representation_cards);
            case STAGE_VIEW:
                return activity.getString(R.string.representation_stage_view);
            default:
                return activity.getString(R.string.representation_list);
        }
    }
}
