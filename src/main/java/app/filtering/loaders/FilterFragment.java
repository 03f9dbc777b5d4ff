/*
 * A fragment that adds a filter action to the options menu and keeps it in line with a shared
 * FilteringFragment model. onCreate finds or creates the model; onResume and onPause add and
 * remove this fragment as a listener, and the model's onClear and onRefresh callbacks invalidate
 * the menu so onPrepareOptionsMenu recomputes its enabled state and icon. Choosing the action
 * starts the filter picker with the selectable filters, and onActivityResult applies the picked
 * filters or queues them until the model has loaded.
 */
package app.filtering.loaders;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import filters2.FilterCallbacks;

import com.selratia.base.R;
import com.selratia.base.filtering.model.ActionBarFilter;
import com.selratia.base.filtering.model.FilteringFragment;
import com.selratia.base.filtering.ui.FilterByActivity;
import com.selratia.base.ui.BaseActivity;
import com.selratia.base.util.IntentFragment;
import com.google.common.collect.Lists;

import java.util.ArrayList;

import com.google.common.base.Predicates;

public class FilterFragment extends IntentFragment implements FilterCallbacks {
    /**
     * Chooses which ActionBarFilter instances are offered in the picker and count toward enabling
     * the menu item.
     */
    public static final FilterPredicate filterMatcher = new FilterPredicate(3);
    /**
     * Combined with filterMatcher to decide whether the menu shows the active-filter icon.
     */
    public static final FilterPredicate activeFilterMatcher = new FilterPredicate(2);
    /**
     * Set in onCreate; every other callback reads it and so needs onCreate to have run first.
     */
    public FilteringFragment filterModel;

    /**
     * Called by the model while this fragment is a listener; rebuilding the menu reruns
     * onPrepareOptionsMenu.
     */
    @Override
    public final void onClear() {
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu would not be called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    /**
     * Handles the result of the picker started in onOptionsItemSelected; other request codes go to
     * the superclass.
     */
    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        // 11223 is the request code passed to startActivityForResult in onOptionsItemSelected.
        if (i == 11223) {
            // A result without data is ignored, whatever the result code.
            if (intent != null) {
                FilteringFragment filteringFragment = this.filterModel;
                ArrayList parcelableArrayListExtra = intent
                        .getParcelableArrayListExtra("extraSelected");
                // If the model has loaded, the picked filters are applied at once; otherwise they
                // wait in pendingFilters.
                if (filteringFragment.loaded) {
                    filteringFragment.filterSyncer.applyFilters(parcelableArrayListExtra, true);
                    return;
                } else {
                    filteringFragment.pendingFilters.addAll(parcelableArrayListExtra);
                    return;
                }
            }
            return;
        }
        super.onActivityResult(i, i2, intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The child fragment manager and the arguments, turned into an Intent, let the model be
        // found again or built for this screen.
        this.filterModel = FilteringFragment.findOrCreate(
                new FragmentManagerIterable(this),
                getChildFragmentManager(),
                getActivity(),
                BaseActivity.argumentsToIntent(getArguments()));
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.filter, menu);
    }

    /**
     * Only menu_filter is handled here; it starts the picker for a result with request code 11223.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != R.id.menu_filter) {
            return super.onOptionsItemSelected(menuItem);
        }
        FilteringFragment filteringFragment = this.filterModel;
        // Example: of filters [A, B, C] where only A and C are ActionBarFilters matching
        // filterMatcher, the picker receives [A, C].
        ArrayList selectableFilters = Lists.newArrayList(com.google.common.collect.Iterables.filter(
                com.google.common.collect.Iterables.filter(filteringFragment.filters, ActionBarFilter.class),
                filterMatcher));
        Intent intent = new Intent(getActivity(), FilterByActivity.class);
        // The picker gets the host activity's data URI, the filters under "filters" and the
        // model's content type.
        intent.setData(getActivity().getIntent().getData());
        intent.putParcelableArrayListExtra("filters", selectableFilters);
        intent.setAction("android.intent.action.PICK");
        intent.putExtra("content_type", filteringFragment.contentType);
        startActivityForResult(intent, 11223);
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Paired with addListener in onResume, so model changes only reach this fragment while it
        // is resumed.
        this.filterModel.listeners.remove(this);
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem findItem = menu.findItem(R.id.menu_filter);
        FilteringFragment filteringFragment = this.filterModel;
        // The item is enabled only once the model has loaded and has at least one selectable
        // filter.
        MenuItem enabled = findItem.setEnabled(
                filteringFragment.loaded && com.google.common.collect.Iterables.any(
                        com.google.common.collect.Iterables.filter(filteringFragment.filters, ActionBarFilter.class),
                        filterMatcher));
        FilteringFragment filteringFragment2 = this.filterModel;
        // The active icon needs all three: the model has loaded, some filter matches
        // filterMatcher, and some filter matches both predicates; failing any one gives the plain
        // icon.
        enabled.setIcon(
                (!filteringFragment2.loaded || !com.google.common.collect.Iterables.any(
                        com.google.common.collect.Iterables.filter(filteringFragment2.filters, ActionBarFilter.class),
                        filterMatcher) || !com.google.common.collect.Iterables.any(
                        com.google.common.collect.Iterables.filter(this.filterModel.filters, ActionBarFilter.class),
                        Predicates.and(activeFilterMatcher, filterMatcher)))
                        ? R.drawable.ic_material_filter_inverse
                        : R.drawable.ic_material_filter_active_inverse);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registers for model change callbacks; removed again in onPause.
        this.filterModel.addListener(this);
    }

    /**
     * Same as onClear: a model refresh rebuilds the menu state.
     */
    @Override
    public final void onRefresh() {
        getActivity().invalidateOptionsMenu();
    }
}
