/*
 * Shows the booking list in a RecyclerView, with an optional summary header and a section header
 * above the rows. Three delegated properties hold the bookings, the summary and the
 * set-as-deal-value flag, and each is given a callback that calls notifyDataSetChanged, so the
 * whole list redraws. Positions follow one layout: with a summary, position 0 is the summary (type
 * 2); with a summary and at least one booking, position 1 is the section header (type 3); the rest
 * are booking rows (type 1). Item count, view type and binding all derive from that layout, and
 * taps leave through two relays the adapter owns.
 */
package com.selratia.base.ui.bookings.list.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bookings.BookingViewData;
import bookings.BookingsSummaryViewData;

import butterknife.ButterKnife;

import com.selratia.base.R;
import com.selratia.base.ui.working_add_attribute.view.AttributeSelectionRelay;

import app.agenda.Builders;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import app.ui.tasks.HeaderViewHolder;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import app.chat.DispatchingClickListener;

import daldetor.visit.ObservableMenuProperty;

public final class BookingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Property references used as keys for the delegated values: index 0 is the bookings, 1 the
     * summary and 2 the button flag, and the getters below pick them by that index.
     */
    public static final KProperty<Object>[] delegatedProperties;

    public final ObservableMenuProperty bookingsProperty;

    public final ObservableMenuProperty bookingsSummaryProperty;

    public final ObservableMenuProperty setAsDealValueButtonEnabledProperty;

    public final LayoutInflater inflater;

    public final AttributeSelectionRelay setAsDealValueClickListener;

    public final AttributeSelectionRelay bookingClickListener;

    static {
        MutablePropertyReference1Impl bookingsReference = new MutablePropertyReference1Impl(BookingsAdapter.class, "bookings", "getBookings()Ljava/util/List;", 0);
        Reflection.mutableProperty1(bookingsReference);
        delegatedProperties = new KProperty[]{bookingsReference, new MutablePropertyReference1Impl(BookingsAdapter.class, "bookingsSummary", "getBookingsSummary()Lcom/selratia/base/ui/bookings/list/BookingsListMvp$BookingsSummaryViewData;", 0), new MutablePropertyReference1Impl(BookingsAdapter.class, "setAsDealValueButtonEnabled", "getSetAsDealValueButtonEnabled()Z", 0)};
    }

    public BookingsAdapter(Context context) {
        // Starts with no bookings, no summary and the button disabled, so the list begins with
        // zero items.
        EmptyList emptyList = EmptyList.INSTANCE;
        this.bookingsProperty = new ObservableMenuProperty(emptyList, () -> {
            notifyDataSetChanged();
            return Unit.INSTANCE;
        });
        this.bookingsSummaryProperty = new ObservableMenuProperty(null, () -> {
            notifyDataSetChanged();
            return Unit.INSTANCE;
        });
        this.setAsDealValueButtonEnabledProperty = new ObservableMenuProperty(Boolean.FALSE, () -> {
            notifyDataSetChanged();
            return Unit.INSTANCE;
        });
        this.inflater = LayoutInflater.from(context);
        // One relay for the summary button and one for booking rows; every BookingHolder gets the
        // same bookingClickListener.
        this.setAsDealValueClickListener = new AttributeSelectionRelay(4);
        this.bookingClickListener = new AttributeSelectionRelay(3);
    }

    public final List<BookingViewData> getBookings() {
        return (List) this.bookingsProperty.getValue(delegatedProperties[0]);
    }

    public final BookingsSummaryViewData getBookingsSummary() {
        return (BookingsSummaryViewData) this.bookingsSummaryProperty.getValue(delegatedProperties[1]);
    }

    @Override
    public final int getItemCount() {
        // Adds one for the summary, and one more for the section header when there is a summary
        // and the list is not empty. For example, 3 bookings with a summary give 3 + 1 + 1 = 5; a
        // summary with no bookings gives 1; 3 bookings without a summary give 3.
        int size = getBookings().size();
        if (getBookingsSummary() != null) {
            size++;
        }
        // The XOR with true negates isEmpty, so the header is counted only when bookings exist.
        return (getBookingsSummary() == null || !(getBookings().isEmpty() ^ true)) ? size : size + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        // With 3 bookings and a summary, positions 0, 1 and 2 to 4 give types 2, 3 and 1; without
        // a summary every position is a booking row.
        if (position == 0 && getBookingsSummary() != null) {
            return 2;
        }
        return position == 1 && getBookingsSummary() != null && (getBookings().isEmpty() ^ true) ? 3 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        int itemViewType = getItemViewType(position);
        if (itemViewType != 1) {
            if (itemViewType != 2) {
                if (itemViewType == 3) {
                    ((HeaderViewHolder) holder).setTitle(R.string.planned_revenue_header);
                    return;
                }
                return;
            }
            BookingSummaryHeaderViewHolder bookingSummaryHeaderViewHolder = (BookingSummaryHeaderViewHolder) holder;
            BookingsSummaryViewData summary = getBookingsSummary();
            // Type 2 is only given while a summary is set, so the summary is expected to be
            // non-null here.
            Intrinsics.checkNotNull(summary);
            KProperty<Object> property = delegatedProperties[2];
            boolean booleanValue = ((Boolean) this.setAsDealValueButtonEnabledProperty.getValue(property)).booleanValue();
            BookingSummaryHeaderViewHolder.SetAsDealValueButtonConfig setAsDealValueButtonConfig = new BookingSummaryHeaderViewHolder.SetAsDealValueButtonConfig(this.setAsDealValueClickListener, booleanValue);
            TextView textView = bookingSummaryHeaderViewHolder.totalBookingValue;
            // Each null-field check stands for a holder whose views were never bound or were
            // unbound; it throws an uninitialized-property exception naming the field.
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("totalBookingValue");
                throw null;
            }
            textView.setText(summary.totalValue);
            TextView textView2 = bookingSummaryHeaderViewHolder.totalBookingConsumption;
            if (textView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("totalBookingConsumption");
                throw null;
            }
            String totalConsumptionLabel = summary.totalConsumption;
            textView2.setText(totalConsumptionLabel);
            View view = bookingSummaryHeaderViewHolder.totalBookingConsumptionRow;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("totalBookingConsumptionRow");
                throw null;
            }
            // The consumption row is hidden when the summary has no consumption text, and shown
            // otherwise.
            view.setVisibility(totalConsumptionLabel != null ? View.VISIBLE : View.GONE);
            View dealValueButton = bookingSummaryHeaderViewHolder.setAsDealValueButton;
            if (dealValueButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("setAsDealValueButton");
                throw null;
            }
            // The listener is attached even when the button is disabled; the button is then only
            // hidden, not detached.
            dealValueButton.setOnClickListener(new DispatchingClickListener(17, setAsDealValueButtonConfig, summary));
            View dealValueButtonView = bookingSummaryHeaderViewHolder.setAsDealValueButton;
            if (dealValueButtonView != null) {
                dealValueButtonView.setVisibility(!booleanValue ? View.GONE : View.VISIBLE);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("setAsDealValueButton");
                throw null;
            }
        }
        BookingHolder bookingHolder = (BookingHolder) holder;
        List<BookingViewData> bookings = getBookings();
        int summaryOffset = getBookingsSummary() == null ? 0 : 1;
        // Booking index is the position minus the summary and header offsets: with a summary and
        // bookings, position 2 maps to booking 0; without a summary, position 2 is booking 2.
        int headerOffset = (getBookingsSummary() == null || getBookings().isEmpty()) ? 0 : 1;
        BookingViewData bookingViewData = bookings.get(position - (headerOffset + summaryOffset));
        Intrinsics.checkNotNullParameter(bookingViewData, "booking");
        // Stored so that a later tap on this row emits this booking.
        bookingHolder.booking = bookingViewData;
        TextView textView3 = bookingHolder.datesRange;
        if (textView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("datesRange");
            throw null;
        }
        textView3.setText(bookingViewData.dateRange);
        TextView textView4 = bookingHolder.value;
        if (textView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("value");
            throw null;
        }
        textView4.setText(bookingViewData.value);
        TextView textView5 = bookingHolder.consumption;
        if (textView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("consumption");
            throw null;
        }
        String consumptionLabel = bookingViewData.consumption;
        textView5.setText(consumptionLabel);
        // The consumption and products views are set to GONE when their text is null, so they take
        // no space in the row.
        TextView textView6 = bookingHolder.consumption;
        if (textView6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("consumption");
            throw null;
        }
        textView6.setVisibility(consumptionLabel != null ? View.VISIBLE : View.GONE);
        TextView textView7 = bookingHolder.products;
        if (textView7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("products");
            throw null;
        }
        String productsLabel = bookingViewData.products;
        textView7.setText(productsLabel);
        TextView textView8 = bookingHolder.products;
        if (textView8 != null) {
            textView8.setVisibility(productsLabel == null ? View.GONE : View.VISIBLE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("products");
            throw null;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutInflater = this.inflater;
        if (viewType != 1) {
            if (viewType != 2) {
                if (viewType != 3) {
                    // Only types 1, 2 and 3 exist; any other value fails with an
                    // IllegalArgumentException.
                    throw new IllegalArgumentException(Builders.concat("Wrong view type: ", viewType));
                }
                View inflate = layoutInflater.inflate(R.layout.recycler_list_header, parent, false);
                Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                // Section header row; its title is set later in onBindViewHolder.
                return new HeaderViewHolder(inflate);
            }
            View inflate2 = layoutInflater.inflate(R.layout.bookings_summary_header, parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate2, "inflate(...)");
            BookingSummaryHeaderViewHolder bookingSummaryHeaderViewHolder = new BookingSummaryHeaderViewHolder(inflate2);
            // The summary holder is bound here because its constructor does not bind its own
            // views.
            ButterKnife.bind(bookingSummaryHeaderViewHolder, inflate2);
            return bookingSummaryHeaderViewHolder;
        }
        View inflate3 = layoutInflater.inflate(R.layout.item_booking, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate3, "inflate(...)");
        AttributeSelectionRelay attributeSelectionRelay = this.bookingClickListener;
        // BookingHolder binds itself in its constructor and gets the shared row relay.
        return new BookingHolder(inflate3, attributeSelectionRelay);
    }
}
