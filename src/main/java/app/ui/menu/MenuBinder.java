/*
 * Collects menu resource ids, per-item preparers and per-item listeners through a Builder, then
 * applies them to an Android menu. inflateMenus inflates each resource into the menu in the order
 * added. prepareMenu gives each registered preparer its item, found by id. dispatchItemSelected
 * routes a selected item to the listener stored under its id. Preparers and listeners are keyed by
 * menu item id in SparseArrays.
 */
package app.ui.menu;

import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.google.common.collect.ImmutableList;

public final class MenuBinder {
    public final ImmutableList menuResIds;
    public final SparseArray<MenuItemPreparer> preparers;
    public final SparseArray<MenuItemListener> listeners;

    /**
     * Only builder() fills all three fields. On a Builder made with new, the fields are null and
     * addMenuResId or build throws.
     */
    public static final class Builder {
        public ImmutableList.Builder<Integer> menuResIds;
        public SparseArray<MenuItemPreparer> preparers;
        public SparseArray<MenuItemListener> listeners;

        public final void addMenuResId(int menuResId) {
            {
                final Integer boxed = menuResId;
                menuResIds.add(boxed);
            }
        }

        public final MenuBinder build() {
            // The preparer and listener arrays are passed by reference, so adding entries to the
            // Builder after build() also changes the built binder.
            return new MenuBinder(menuResIds.build(), preparers, listeners);
        }
    }

    public MenuBinder(final ImmutableList menuResIds, final SparseArray<MenuItemPreparer> preparers, final SparseArray<MenuItemListener> listeners) {
        this.menuResIds = menuResIds;
        this.preparers = preparers;
        this.listeners = listeners;
    }

    public static Builder builder() {
        final Builder builder = new Builder();
        // static read that makes sure the list class is initialised
        final com.google.common.collect.UnmodifiableListIterator emptyIterator = ImmutableList.of().listIterator();
        builder.menuResIds = new ImmutableList.Builder<>();
        builder.preparers = new SparseArray<>();
        builder.listeners = new SparseArray<>();
        return builder;
    }

    public final void inflateMenus(final Menu menu, final MenuInflater menuInflater) {
        // Inflates every resource id into the same menu, in the order added; an empty list leaves
        // the menu unchanged.
        final com.google.common.collect.UnmodifiableListIterator iterator = this.menuResIds.listIterator(0);
        while (true) {
            com.google.common.collect.UnmodifiableListIterator cursor = iterator;
            if (!cursor.hasNext()) {
                break;
            }
            menuInflater.inflate(((Integer)cursor.next()).intValue(), menu);
        }
    }

    public final boolean dispatchItemSelected(final MenuItem menuItem) {
        final int itemId = menuItem.getItemId();
        // Returns true only when a listener is registered for the item's id, so the caller can
        // fall back to its own handling otherwise.
        final MenuItemListener menuItemListener = this.listeners.get(itemId);
        if (menuItemListener != null) {
            menuItemListener.onSelected(menuItem);
            return true;
        }
        return false;
    }

    public final void prepareMenu(final Menu menu) {
        int i = 0;
        while (i < this.preparers.size()) {
            final int key = this.preparers.keyAt(i);
            final MenuItemPreparer menuItemPreparer = this.preparers.get(key);
            // findItem returns null when no item with that id was inflated, and that null goes
            // straight to the preparer.
            final MenuItem item = menu.findItem(key);
            menuItemPreparer.prepare(item);
            ++i;
        }
    }

    /**
     * Once handle returns true, later selections are ignored for the life of this listener. A
     * false result leaves it ready for the next selection.
     */
    public abstract static class ToggleListener implements MenuItemListener
    {
        public boolean handled;

        public ToggleListener() {
            this.handled = false;
        }

        @Override
        public final void onSelected(final MenuItem menuItem) {
            if (!this.handled) {
                this.handled = this.handle(menuItem);
            }
        }

        public abstract boolean handle(final MenuItem menuItem);
    }

    /**
     * Forwards every selection to handleItem and keeps no state.
     */
    public abstract static class ClickListener implements MenuItemListener
    {
        @Override
        public final void onSelected(final MenuItem menuItem) {
            this.handleItem(menuItem);
        }

        public abstract void handleItem(final MenuItem menuItem);
    }

    public interface MenuItemListener
    {
        void onSelected(final MenuItem menuItem);
    }

    public interface MenuItemPreparer
    {
        void prepare(final MenuItem menuItem);
    }
}
