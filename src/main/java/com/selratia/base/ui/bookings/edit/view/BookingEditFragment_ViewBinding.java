/*
 * Fills BookingEditFragment's view fields from an inflated layout and clears them again. The
 * constructor looks up each view by id and casts it to the field's type. A layout missing any of
 * these ids, or holding a view of the wrong type, fails at once with an exception naming the
 * field. unbind nulls the target and every bound field, and the nulled target is how a second
 * unbind is detected.
 */
package com.selratia.base.ui.bookings.edit.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.selratia.base.R;
import com.selratia.base.widget.ModifiableListView;

public final class BookingEditFragment_ViewBinding implements Unbinder {
    public BookingEditFragment target;

    /**
     * setBookingValueToProductsValueButton is typed as a plain View, so it is looked up without a
     * cast.
     */
    public BookingEditFragment_ViewBinding(BookingEditFragment bookingEditFragment, View view) {
        this.target = bookingEditFragment;
        bookingEditFragment.startDate = Utils.findRequiredViewAsType(view, R.id.start_date, "field \'startDate\'", TextView.class);
        bookingEditFragment.endDate = Utils.castView(Utils.findRequiredView(view, R.id.end_date, "field \'endDate\'"), R.id.end_date, "field \'endDate\'", TextView.class);
        bookingEditFragment.value = Utils.castView(Utils.findRequiredView(view, R.id.value, "field \'value\'"), R.id.value, "field \'value\'", EditText.class);
        bookingEditFragment.currency = Utils.castView(Utils.findRequiredView(view, R.id.currency, "field \'currency\'"), R.id.currency, "field \'currency\'", TextView.class);
        bookingEditFragment.productList = Utils.castView(Utils.findRequiredView(view, R.id.products, "field \'productList\'"), R.id.products, "field \'productList\'", ModifiableListView.class);
        bookingEditFragment.totalProductsValue = Utils.castView(Utils.findRequiredView(view, R.id.total_products_value, "field \'totalProductsValue\'"), R.id.total_products_value, "field \'totalProductsValue\'", TextView.class);
        bookingEditFragment.setBookingValueToProductsValueButton = Utils.findRequiredView(view, R.id.set_booking_value, "field \'setBookingValueToProductsValueButton\'");
    }

    @Override
    public final void unbind() {
        BookingEditFragment bookingEditFragment = this.target;
        if (bookingEditFragment == null) {
            // Reached on a second unbind; the fragment avoids it by replacing its unbinder with
            // Unbinder.EMPTY after the first.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        bookingEditFragment.startDate = null;
        bookingEditFragment.endDate = null;
        bookingEditFragment.value = null;
        bookingEditFragment.currency = null;
        bookingEditFragment.productList = null;
        bookingEditFragment.totalProductsValue = null;
        bookingEditFragment.setBookingValueToProductsValueButton = null;
    }
}
