/*
 * Looks up the summary header's four views by id, writes them into the holder's fields, and clears
 * them on unbind. The two totals must be TextViews, while the consumption row and the
 * set-deal-value button are taken as plain Views with no cast; any missing id fails in the
 * constructor.
 */
package com.selratia.base.ui.bookings.list.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratia.base.R;

public final class BookingSummaryHeaderViewHolder_ViewBinding implements Unbinder {

    public BookingSummaryHeaderViewHolder target;

    public BookingSummaryHeaderViewHolder_ViewBinding(BookingSummaryHeaderViewHolder bookingSummaryHeaderViewHolder, View view) {
        this.target = bookingSummaryHeaderViewHolder;
        bookingSummaryHeaderViewHolder.totalBookingValue = Utils.findRequiredViewAsType(view, R.id.total_booking_value, "field 'totalBookingValue'", TextView.class);
        bookingSummaryHeaderViewHolder.totalBookingConsumption = Utils.castView(Utils.findRequiredView(view, R.id.total_booking_consumption, "field 'totalBookingConsumption'"), R.id.total_booking_consumption, "field 'totalBookingConsumption'", TextView.class);
        bookingSummaryHeaderViewHolder.totalBookingConsumptionRow = Utils.findRequiredView(view, R.id.total_booking_consumption_row, "field 'totalBookingConsumptionRow'");
        bookingSummaryHeaderViewHolder.setAsDealValueButton = Utils.findRequiredView(view, R.id.set_deal_value, "field 'setAsDealValueButton'");
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        BookingSummaryHeaderViewHolder bookingSummaryHeaderViewHolder = this.target;
        // Calling unbind twice throws, since the first call nulls the target.
        if (bookingSummaryHeaderViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // With each field nulled, a later bind through the adapter hits its uninitialized-property
        // checks rather than touching stale views.
        bookingSummaryHeaderViewHolder.totalBookingValue = null;
        bookingSummaryHeaderViewHolder.totalBookingConsumption = null;
        bookingSummaryHeaderViewHolder.totalBookingConsumptionRow = null;
        bookingSummaryHeaderViewHolder.setAsDealValueButton = null;
    }
}
