package com.selratia.base.ui.bookings.edit.view;

import androidx.fragment.app.Fragment;

import com.selratia.base.ui.navigation.BaseEditActivity;

/**
 * The booking form's screen: an INSERT intent on a deal's bookings (the deal's bookings tab button)
 * writes a new booking of that deal, an EDIT intent on a booking changes it.
 */
public class BookingEditActivity extends BaseEditActivity {
    @Override
    public final Fragment createFragment() {
        return new BookingEditFragment();
    }
}
