/*
 * Fills BookingHolder's four TextView fields from the row view by id and clears them again: each
 * lookup fails at construction if the view is missing or not a TextView, and unbind nulls the
 * fields and drops the target.
 */
package com.selratia.base.ui.bookings.list.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratia.base.R;

public final class BookingHolder_ViewBinding implements Unbinder {

    public BookingHolder target;

    public BookingHolder_ViewBinding(BookingHolder bookingHolder, View view) {
        this.target = bookingHolder;
        bookingHolder.datesRange = Utils.findRequiredViewAsType(view, R.id.date_range, "field 'datesRange'", TextView.class);
        bookingHolder.value = Utils.castView(Utils.findRequiredView(view, R.id.value, "field 'value'"), R.id.value, "field 'value'", TextView.class);
        bookingHolder.consumption = Utils.castView(Utils.findRequiredView(view, R.id.consumption_value, "field 'consumption'"), R.id.consumption_value, "field 'consumption'", TextView.class);
        bookingHolder.products = Utils.castView(Utils.findRequiredView(view, R.id.products_line, "field 'products'"), R.id.products_line, "field 'products'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        BookingHolder bookingHolder = this.target;
        // A second unbind finds the target already null and throws.
        if (bookingHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target is what makes any later unbind throw; nulling the fields then leaves
        // the holder without views until it is bound again.
        this.target = null;
        bookingHolder.datesRange = null;
        bookingHolder.value = null;
        bookingHolder.consumption = null;
        bookingHolder.products = null;
    }
}
