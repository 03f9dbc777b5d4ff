/*
 * Shows the filters for one content type: they come as a parcelable list from the activity intent
 * or from saved state, a loader restarted with the current search text produces their values, and
 * onLoadFinished pushes the result into FilterAdapter. Results returned with request code 127 are
 * merged into filters and recorded in changedFilters before a reload. A clear-all menu item asks
 * for confirmation through a dialog built on first use, and a search box is added only for lists
 * of ten or more filters. listManager tracks loading and empty states and is registered between
 * onResume and onPause.
 */
package app.filtering;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import agenda.ItemPredicate;
import app.contacts.details.EmptyStateObserver;
import app.ui.main.LongRunningOperationToolbar;
import app.ui.main.NameFilterController;
import com.google.common.collect.Iterables;
import com.selratia.base.R;
import com.selratia.base.filtering.model.ActionBarFilter;
import com.selratia.base.filtering.model.FilterInterface;
import com.selratia.base.ui.EmptyViewController;
import com.selratia.base.ui.emails.DialogOptionClickListener;
import com.selratia.base.ui.voice.KeyboardHidingClickListener;
import com.google.common.collect.Lists;
import transform.FilterTransform;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import optional.Absent;
import optional.Optional;
import optional.PresentOptional;

public class FilterFragment extends ListDialogFragment<FilterInterface> implements LoaderManager.LoaderCallbacks {
    /**
     * Null until onViewCreated; onLoadFinished and row clicks use it.
     */
    public FilterAdapter adapter;
    /**
     * Filters on screen; after each load or replacement every entry gets setParentFragment with
     * this fragment.
     */
    public ArrayList<FilterInterface> filters;
    /**
     * Content type from the intent, used only to choose the action bar title.
     */
    public String contentType = null;
    /**
     * Filters changed on this screen, saved and restored across recreation; membership follows
     * ActionBarFilter equality.
     */
    public final HashSet<ActionBarFilter> changedFilters = new HashSet<>();
    /**
     * Present only when onViewCreated built a search box.
     */
    public Optional<NameFilterController> searchViewOptional = (Optional<NameFilterController>) (Optional) Absent.INSTANCE;
    public LongRunningOperationToolbar listManager = null;

    /**
     * Maps four known content type strings to title resources; any other string gives null and the
     * title is left as it was.
     */
    public static Integer contentTypeTitle(String str) {
        switch (str) {
            case "vnd.android.cursor.dir/vnd.pipejump.deals":
                return Integer.valueOf(R.string.filters_filter_deals_by);
            case "vnd.android.cursor.dir/vnd.pipejump.leads":
                return Integer.valueOf(R.string.filters_filter_leads_by);
            case "vnd.android.cursor.dir/vnd.pipejump.tasks":
                return Integer.valueOf(R.string.filters_filter_tasks_by);
            case "vnd.android.cursor.dir/vnd.pipejump.contacts":
                return Integer.valueOf(R.string.filters_filter_contacts_by);
            default:
                return null;
        }
    }

    @Override
    public final AlertDialog createDialog() {
        // Confirmation for the clear-all item; onOptionsItemSelected builds it once and reuses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.dialog_clearfilters_title);
        builder.setMessage(R.string.dialog_clearfilters_message);
        builder.setPositiveButton(R.string.dialog_button_yes, new DialogOptionClickListener(4, this));
        builder.setNegativeButton(R.string.dialog_button_no, new KeyboardHidingClickListener(1));
        return builder.create();
    }

    public final EmptyViewController getListManager() {
        return this.listManager;
    }

    /**
     * Null without a search box; onCreateLoader turns that into an empty string.
     */
    public final String getSearchText() {
        if (this.searchViewOptional.isPresent()) {
            return this.searchViewOptional.get().getFilterText();
        }
        return null;
    }

    public final void reloadWithSearch(String str) {
        Bundle bundle = new Bundle();
        bundle.putString("searchText", str);
        // restartLoader drops any running load for id 0 and calls onCreateLoader again, so each
        // call starts a fresh load over the current filters.
        getLoaderManager().restartLoader(0, bundle, this);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 127 is the request code used when a filter is opened for editing
        if (requestCode != 127 || resultCode != Activity.RESULT_OK) {
            return;
        }
        // The edited filter comes back as a parcel, a separate object matched to the stored one by
        // equality below.
        ActionBarFilter actionBarFilter = (ActionBarFilter) intent.getParcelableExtra("result_action_bar_filter");
        // A returned full list replaces filters and triggers a reload; the edited filter is still
        // merged afterwards.
        if (intent.hasExtra("filters")) {
            this.filters = intent.getParcelableArrayListExtra("filters");
            reloadWithSearch(getSearchText());
        }
        // Every filter is reattached to this fragment, including any just taken from the intent.
        Iterator<FilterInterface> it = this.filters.iterator();
        while (it.hasNext()) {
            it.next().setParentFragment(this);
        }
        ArrayList<FilterInterface> arrayList = this.filters;
        // Finds the stored filter equal to the returned one; the returned copy only supplies
        // values.
        ActionBarFilter actionBarFilter2 = (ActionBarFilter) arrayList.get(arrayList.indexOf(actionBarFilter));
        // Only a real change copies the value, updates changedFilters and reloads.
        if (actionBarFilter2.changedComparingWith(actionBarFilter)) {
            actionBarFilter2.copyFilterValue(actionBarFilter, false);
            HashSet<ActionBarFilter> hashSet = this.changedFilters;
            // HashSet.add keeps an equal element already present, so a failed add is followed by
            // remove and add to store this instance.
            if (!hashSet.add(actionBarFilter2)) {
                hashSet.remove(actionBarFilter2);
                hashSet.add(actionBarFilter2);
            }
            reloadWithSearch(getSearchText());
        }
        // The menu is rebuilt on every accepted result so clear-all visibility follows the new
        // selections.
        getActivity().invalidateOptionsMenu();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Intent filters are the default; saved state overrides them, detected through the
        // changedFilters key that onSaveInstanceState always writes.
        this.filters = getActivity().getIntent().getParcelableArrayListExtra("filters");
        if (bundle != null && bundle.containsKey("changedFilters")) {
            ArrayList parcelableArrayList = bundle.getParcelableArrayList("filters");
            if (parcelableArrayList != null) {
                this.filters = parcelableArrayList;
            }
            this.changedFilters.addAll(bundle.getParcelableArrayList("changedFilters"));
        }
        Iterator<FilterInterface> it = this.filters.iterator();
        while (it.hasNext()) {
            it.next().setParentFragment(this);
        }
        this.contentType = getActivity().getIntent().getStringExtra("content_type");
        // Needed for onCreateOptionsMenu and onPrepareOptionsMenu to be called.
        setHasOptionsMenu(true);
    }

    @Override // androidx.loader.app.LoaderManager.LoaderCallbacks
    public final Loader<ArrayList<FilterInterface>> onCreateLoader(int id, Bundle bundle) {
        String str = "";
        // Example: reloadWithSearch(null) stores a null string, and Bundle.getString with a
        // default returns that default for a null value, so the loader gets an empty string.
        if (bundle != null && bundle.containsKey("searchText")) {
            str = bundle.getString("searchText", "");
        }
        return new FilterValueLoader<>(getActivity(), this.filters, str, new CursorMapper(getActivity().getApplicationContext(), 0));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.filter_clear_all, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.recycler_view, viewGroup, false);
        // listManager wraps the inflated root; onResume registers it and onViewCreated hands it to
        // the empty-state observer, so both need it here first.
        this.listManager = new LongRunningOperationToolbar(getActivity(), inflate, null, 0, 0);
        return inflate;
    }

    @Override // androidx.loader.app.LoaderManager.LoaderCallbacks
    public final void onLoadFinished(Loader loader, Object data) {
        ArrayList arrayList = (ArrayList) data;
        // Guarded because listManager stays null until onCreateView.
        if (getListManager() != null) {
            getListManager().setLoading(false);
        }
        FilterAdapter filterAdapter = this.adapter;
        String searchText = getSearchText();
        // Lists.transform returns a lazy view; updateSections copies it into a sorted list once,
        // so the transform runs during that copy.
        filterAdapter.sections = (AbstractList) Lists.transform(arrayList, new FilterTransform());
        filterAdapter.searchText = searchText;
        filterAdapter.updateSections();
    }

    @Override // androidx.loader.app.LoaderManager.LoaderCallbacks
    public final void onLoaderReset(Loader loader) {
    }

    @Override // androidx.fragment.app.Fragment
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != R.id.clear_all) {
            return super.onOptionsItemSelected(menuItem);
        }
        // The dialog is shown only if at least one filter is selected, stopping at the first;
        // every entry is cast to ActionBarFilter here.
        Iterator<FilterInterface> it = this.filters.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            if (((ActionBarFilter) it.next()).isSelected()) {
                // Built on first use and kept, with its DismissListener attached only once.
                if (this.dialog == null) {
                    this.dialog = createDialog();
                    this.dialog.setOnDismissListener(new DismissListener(0, this));
                }
                this.dialogActive = true;
                this.dialog.show();
                break;
            }
        }
        // The item counts as handled even when nothing was selected and no dialog appeared.
        return true;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onPause() {
        super.onPause();
        // Paired with register in onResume.
        this.listManager.unregister();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Iterables.filter skips entries that are not ActionBarFilter before ItemPredicate(13) is
        // tested; the item is hidden when none match.
        menu.findItem(R.id.clear_all).setVisible(Iterables.any(Iterables.filter(this.filters, ActionBarFilter.class), new ItemPredicate(13)));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        this.listManager.register();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onSaveInstanceState(Bundle bundle) {
        // Keys match what onCreate reads back; changedFilters is stored as an ArrayList because
        // putParcelableArrayList takes only that type.
        if (this.searchViewOptional.isPresent()) {
            this.searchViewOptional.get().saveState(bundle);
        }
        bundle.putParcelableArrayList("filters", this.filters);
        bundle.putParcelableArrayList("changedFilters", new ArrayList<>(this.changedFilters));
        super.onSaveInstanceState(bundle);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerList);
        recyclerView.setHasFixedSize(true);
        getActivity();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // the search box is only offered for long filter lists
        if (this.filters.size() >= 10) {
            NameFilterController nameFilterController = new NameFilterController(getActivity());
            nameFilterController.createView(LayoutInflater.from(getActivity()), recyclerView, bundle);
            // Text changes go to ActionableItemsInsertHandler and focus changes to
            // SearchFocusListener; the hint also serves as the content description for
            // accessibility.
            nameFilterController.filterCallback = new ActionableItemsInsertHandler(this, nameFilterController);
            nameFilterController.filterEditText.setOnFocusChangeListener(new SearchFocusListener(this));
            String string = getString(R.string.filters_search_hint);
            nameFilterController.filterEditText.setHint(string);
            nameFilterController.filterEditText.setContentDescription(string);
            this.searchViewOptional = new PresentOptional<>(nameFilterController);
        }
        // The search view becomes row 0 of the adapter; without a search box null is passed and
        // there is no header row.
        this.adapter = new FilterAdapter(getActivity(), this.searchViewOptional.isPresent() ? this.searchViewOptional.get().filterView : null);
        // RecyclerView rejects setHasStableIds once observers are registered, so this must come
        // before registerAdapterDataObserver.
        this.adapter.setHasStableIds(true);
        FilterAdapter filterAdapter = this.adapter;
        filterAdapter.owner = this;
        filterAdapter.registerAdapterDataObserver(new EmptyStateObserver(recyclerView, this.listManager) {
            @Override
            public final boolean isEmpty2() {
                // Empty only when no filters are visible and the search box is missing or holds no
                // text.
                return (!FilterFragment.this.searchViewOptional.isPresent() || !FilterFragment.this.searchViewOptional.get().hasContent()) && ((List) FilterFragment.this.adapter.visibleItems).isEmpty();
            }
        });
        recyclerView.setAdapter(this.adapter);
        // The first load uses the current search text, if any.
        reloadWithSearch(getSearchText());
        if (contentTypeTitle(this.contentType) != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(contentTypeTitle(this.contentType));
        }
    }
}
