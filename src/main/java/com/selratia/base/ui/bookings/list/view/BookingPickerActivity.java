/*
 * Hosts a new BookingListFragment, returned from createFragment for the base single-pane activity,
 * and titles the screen with the periods string after the base onCreate has run.
 */
package com.selratia.base.ui.bookings.list.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ui.bookings.list.BookingListFragment;

import com.selratia.base.R;
import com.selratia.base.ui.navigation.BaseSinglePaneActivity;

public final class BookingPickerActivity extends BaseSinglePaneActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(R.string.title_periods);
    }

    @Override // com.selratia.base.ui.navigation.BaseSinglePaneActivity
    public final Fragment createFragment() {
        return new BookingListFragment();
    }
}
