/*
 * Holds one booking row: the constructor binds the four TextViews through ButterKnife and
 * registers the holder as the row's click listener, BookingsAdapter then stores the booking being
 * shown, and a tap emits that booking through the relay's subject.
 */
package com.selratia.base.ui.bookings.list.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bookings.BookingViewData;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selratia.base.ui.working_add_attribute.view.AttributeSelectionRelay;

import kotlin.jvm.internal.Intrinsics;

public final class BookingHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * One relay shared by every row the adapter creates, so all taps arrive on the same subject.
     */
    public final AttributeSelectionRelay bookingClickListener;

    @BindView(com.selratia.base.R.id.consumption_value)
    public TextView consumption;

    @BindView(com.selratia.base.R.id.date_range)
    public TextView datesRange;

    public BookingViewData booking;

    @BindView(com.selratia.base.R.id.products_line)
    public TextView products;

    @BindView(com.selratia.base.R.id.value)
    public TextView value;

    public BookingHolder(View view, AttributeSelectionRelay attributeSelectionRelay) {
        super(view);
        Intrinsics.checkNotNullParameter(attributeSelectionRelay, "bookingClickListener");
        this.bookingClickListener = attributeSelectionRelay;
        ButterKnife.bind(this, view);
        view.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        BookingViewData bookingViewData = this.booking;
        // A tap before any booking was bound throws an uninitialized-property exception instead of
        // emitting null.
        if (bookingViewData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("booking");
            throw null;
        }
        this.bookingClickListener.subject.onNext(bookingViewData);
    }
}
