package com.selratia.base.filtering.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.selratia.base.R;

import com.selratia.base.filtering.model.ActionBarFilter;
import com.selratia.base.filtering.model.ActionBarFilterWithList;
import com.selratia.base.ui.BaseActivity;

import app.filtering.FilterValueListFragment;
import app.hilt2.ClickHandler;
import app.filtering2.FilterEntityCallbacks;

/**
 * Base of the screens that pick the values of one list filter (FilterValuesListActivity) or of a
 * filter with tabs (FilterValuesTabsActivity). Its value lists report their counts through
 * FilterEntityCallbacks; the counts decide the selection action (select all, clear, or none), and
 * applyFilters hands the collected filter back to the screen that started it.
 */
public abstract class FilterValuesActivity extends BaseActivity implements FilterEntityCallbacks {
    /**
     * Read by ClickHandler before it applies the filters; no caller uses the value.
     */
    public static int $stable;

    /**
     * What the selection control does for the counts last reported.
     */
    public enum SelectionAction {
        SELECT_ALL,
        CLEAR,
        CLEAR_ALL,
        GONE
    }

    public SelectionAction selectionAction = SelectionAction.GONE;
    public int visibleItemsCount;
    public int selectedItemsCount;
    public int allItemsCount;

    /**
     * The filter the screen was started with.
     */
    public abstract ActionBarFilterWithList getActionBarFilter();

    /**
     * The filter whose values are being picked: the started filter, or the selected tab's filter.
     */
    public abstract ActionBarFilterWithList getSelectedFilter();

    /**
     * Writes the picked values into the filter and returns the filter to hand back.
     */
    public abstract ActionBarFilterWithList collectSelection();

    /**
     * Runs the current selection action; the subclasses select or clear the values of their lists
     * after this call. No line says what the base itself does here.
     */
    public void applySelection() {
    }

    /**
     * The screen's apply button hands the picked values back (ClickHandler kind 8).
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        View apply = findViewById(R.id.filter_values_apply);
        if (apply != null) {
            apply.setOnClickListener(new ClickHandler(8, this));
        }
    }

    /**
     * Adds a second layout to the screen's content, beside the one set with setContentView.
     */
    public final void setSecondaryLayout(int layoutResId) {
        getLayoutInflater().inflate(layoutResId, (ViewGroup) findViewById(android.R.id.content));
    }

    /**
     * Sends the collected filter back to the screen that started this one, which reads it under
     * "result_action_bar_filter" on an OK result, and closes.
     */
    public final void applyFilters() {
        Intent result = new Intent();
        result.putExtra("result_action_bar_filter", collectSelection());
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    /**
     * Keeps the counts and picks the selection action from them: none without visible values,
     * select all while nothing is selected, clear all once every value is selected, else clear.
     */
    public final void updateCounts(int visibleItemsCount, int selectedItemsCount, int allItemsCount) {
        this.visibleItemsCount = visibleItemsCount;
        this.selectedItemsCount = selectedItemsCount;
        this.allItemsCount = allItemsCount;
        if (visibleItemsCount == 0) {
            selectionAction = SelectionAction.GONE;
        } else if (selectedItemsCount == 0) {
            selectionAction = SelectionAction.SELECT_ALL;
        } else if (selectedItemsCount == allItemsCount) {
            selectionAction = SelectionAction.CLEAR_ALL;
        } else {
            selectionAction = SelectionAction.CLEAR;
        }
        updateSelectionState();
    }

    /**
     * Shows the selection action; the options menu is rebuilt for it.
     */
    public final void updateSelectionState() {
        invalidateOptionsMenu();
    }

    /**
     * A value list reports its visible, selected and total counts.
     */
    public void onFragmentValuesChanged(FilterValueListFragment currentFragment, int visibleItemsCount, int selectedItemsCount, int allItemsCount) {
        updateCounts(visibleItemsCount, selectedItemsCount, allItemsCount);
    }

    /**
     * FilterValueListFragment reports its counts here (visible, selected, all).
     */
    @Override
    public final void onEntityUpdated(FilterValueListFragment container, int visibleItemsCount, int selectedItemsCount, int allItemsCount) {
        onFragmentValuesChanged(container, visibleItemsCount, selectedItemsCount, allItemsCount);
    }

    /**
     * collectSelection reads the all/any parameter from the list's chooser itself, so nothing is
     * kept here.
     */
    @Override
    public final void onFilterParameterChanged(ActionBarFilter.AllAnyParameter parameter) {
    }
}
