/*
 * Single-pane activity for date range filtering; its one override, createFragment, returns a new
 * DateRangeFilterFragment on every call.
 */
package com.selratia.base.filtering.ui.daterange;

import androidx.fragment.app.Fragment;

import app.datefilter.DateRangeFilterFragment;

import com.selratia.base.ui.navigation.BaseSinglePaneActivity;

public class DateRangeFilterActivity extends BaseSinglePaneActivity {

    @Override
    public final Fragment createFragment() {
        return new DateRangeFilterFragment();
    }

}
