/*
 * Hosts a FilterFragment in a single pane. On back press it returns the fragment's changed filters
 * as the activity result. On a fresh start it reports entering filtering, with the content type
 * taken from the intent.
 */
package com.selratia.base.filtering.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.analytics.GatheringReports;
import app.analytics.events.FilterChangeEvent;
import app.filtering.FilterFragment;

import com.selratia.base.ui.navigation.BaseSinglePaneActivity;

import java.util.ArrayList;

public class FilterByActivity extends BaseSinglePaneActivity {

	@Override
	public Fragment createFragment() {
		return new FilterFragment();
	}

	@Override
	public void onBackPressed() {
		final Intent resultIntent = new Intent();
		// The fragment is the FilterFragment made in createFragment.
		FilterFragment filterFragment = (FilterFragment) getFragment();
		resultIntent.putParcelableArrayListExtra("extraSelected", new ArrayList<>(filterFragment.changedFilters));
		// The caller must match result code 11332 and the key "extraSelected". The result is set
		// before super.onBackPressed so that it is in place when the activity finishes.
		setResult(11332, resultIntent);
		super.onBackPressed();
	}

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation, so recreating the activity after a configuration change does not
        // report again.
        if (savedInstanceState == null) {
            final String contentType = getIntent().getStringExtra("content_type");
            GatheringReports.describeActivity(this, new FilterChangeEvent(FilterChangeEvent.FilterChangeType.Entered, FilterChangeEvent.ContentType.fromString(contentType), null));
        }
    }

}
