/*
 * Binds the summary header's total TextView and its set-as-booking-value view from the row view,
 * and clears both on unbind, which can run only once.
 */
package com.selratia.base.ui.bookings.details.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selratia.base.R;

import butterknife.internal.Utils;

public final class ProductsSummaryHeaderViewHolder_ViewBinding implements Unbinder {
    public ProductsSummaryHeaderViewHolder target;

    public ProductsSummaryHeaderViewHolder_ViewBinding(ProductsSummaryHeaderViewHolder target, View source) {
        this.target = target;

        // The TextView lookup is cast-checked, while the button is taken as a plain View, so only
        // its presence is required.
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.total_products_value, "field 'nameTextView'", TextView.class);
        target.setAsBookingValueButton = Utils.findRequiredView(source, R.id.set_booking_value, "field 'setAsBookingValueButton'");
    }

    @Override
    public void unbind() {
        ProductsSummaryHeaderViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.nameTextView = null;
        target.setAsBookingValueButton = null;
    }
}
