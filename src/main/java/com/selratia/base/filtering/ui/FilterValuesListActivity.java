/*
 * Lets the user edit the values of one list filter. onCreate reads the filter from the intent. On
 * first creation it adds a FilterValueListFragment that gets the same filter in its arguments;
 * after recreation it finds that fragment again by tag. applySelection maps select-all and clear
 * onto the fragment, and collectSelection copies the fragment's selected values back into the
 * filter. onEntityChanged refreshes the counts and reports a search interaction.
 */
package com.selratia.base.filtering.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selratia.base.R;
import com.selratia.base.filtering.model.ActionBarFilterWithList;

import app.analytics.GatheringReports;
import app.analytics.events.SearchInteractionEvent;
import app.filtering.FilterValueListFragment;
import app.filtering2.FilterEntityListener;

import java.util.ArrayList;
import java.util.HashSet;

public class FilterValuesListActivity extends FilterValuesActivity implements FilterEntityListener {

    /**
     * Filter read from the intent; collectSelection writes the selection into it and returns it.
     */
    public ActionBarFilterWithList filter;
    public FilterValueListFragment valuesFragment;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_list);

        Intent intent = getIntent();
        filter = intent.getParcelableExtra("extra_action_bar_filter");

        if (savedInstanceState == null) {
            final FragmentManager fm = getSupportFragmentManager();
            final androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
            final Bundle args = new Bundle();
            args.putParcelable("extra_action_bar_filter", filter);
            valuesFragment = (FilterValueListFragment) Fragment.instantiate(FilterValuesListActivity.this, FilterValueListFragment.class.getName(), args);
            transaction.replace(R.id.filter_values_list_container, valuesFragment, "filter_values_list_fragment_tag");
            transaction.commit();
        } else {
            // After recreation the fragment manager has restored the fragment, so it is looked up
            // by the tag used when adding it.
            valuesFragment = (FilterValueListFragment) getSupportFragmentManager().findFragmentByTag("filter_values_list_fragment_tag");
        }
    }

    @Override
    public void applySelection() {
        super.applySelection();

        // Other actions are left to the superclass alone.
        switch (selectionAction) {
            case SELECT_ALL:
                valuesFragment.selectAll();
                break;
            case CLEAR:
            case CLEAR_ALL:
                valuesFragment.resetSelection(true);

                // If clearing leaves a filter that does not allow an empty selection, its default
                // is selected again; a default "x" leaves the selection {"x"}.
                if (!valuesFragment.filter.isEmptySelectionAllowed() && valuesFragment.filter.getDefaultValue() != null) {
                    valuesFragment.selectedValues.add(valuesFragment.filter.getDefaultValue());
                    valuesFragment.refreshSelection();
                }
                break;
        }
    }

    @Override
    public ActionBarFilterWithList getActionBarFilter() {
        return filter;
    }

    @Override
    public ActionBarFilterWithList getSelectedFilter() {
        return filter;
    }

    @Override
    public ActionBarFilterWithList collectSelection() {
        final HashSet<String> selectedValues = valuesFragment.selectedValues;
        // A null set leaves the filter unchanged.
        if (selectedValues != null) {
            // With an implicit default, an empty selection stores the default value rather than an
            // empty list.
            if (filter.hasImplicitDefaultValue() && selectedValues.isEmpty()) {
                //nothing selected, select default filter value
                filter.setFilterValue(filter.getDefaultValue(), false);
            } else {
                filter.setFilterValues(new ArrayList<String>(selectedValues), valuesFragment.allAnyChooser.allAnyParameter, false);
            }
        }
        return filter;
    }

    @Override
    public void onEntityChanged(final int position, final FilterValueListFragment fragment) {
        // A null allItems counts as zero items.
        updateCounts(fragment.countVisibleItems(), fragment.countSelectedItems(), fragment.allItems == null ? 0 : fragment.allItems.size());
        // The event flag is true when the list holds ten or more items.
        GatheringReports.describeActivity(this, new SearchInteractionEvent(SearchInteractionEvent.SearchEventType.Entered, fragment.allItems.size() >= 10));
    }
}
