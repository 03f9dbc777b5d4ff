package com.selratia.base.ui.bookings.edit.view;

import androidx.fragment.app.Fragment;

import com.selratia.base.ui.navigation.BaseEditActivity;

/**
 * Hosts the booking form: for an INSERT intent on a deal's bookings (the deal's bookings tab button)
 * and an EDIT intent on a booking.
 */
public class BookingEditActivity extends BaseEditActivity {
    @Override
    public final Fragment createFragment() {
        return new BookingEditFragment();
    }
}
