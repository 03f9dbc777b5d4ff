/*
 * View holder for the bookings summary header, with the total value, the total consumption and its
 * row, and the set-as-deal-value button. The fields stay null until ButterKnife binds them, which
 * BookingsAdapter does right after construction. The nested config pairs the button's click relay
 * with its enabled flag, and the adapter builds a new one on each bind.
 */
package com.selratia.base.ui.bookings.list.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selratia.base.ui.working_add_attribute.view.AttributeSelectionRelay;

import text.StringBuilderHelper;

import kotlin.jvm.internal.Intrinsics;

public final class BookingSummaryHeaderViewHolder extends RecyclerView.ViewHolder {
    public static final int initialCount;

    @BindView(com.selratia.base.R.id.set_deal_value)
    public View setAsDealValueButton;

    @BindView(com.selratia.base.R.id.total_booking_consumption)
    public TextView totalBookingConsumption;

    @BindView(com.selratia.base.R.id.total_booking_consumption_row)
    public View totalBookingConsumptionRow;

    @BindView(com.selratia.base.R.id.total_booking_value)
    public TextView totalBookingValue;

    static {
        initialCount = 0;
    }

    /**
     * Equality and hashing use both fields, so two configs match only with an equal relay and the
     * same flag.
     */
    public static final class SetAsDealValueButtonConfig {
        public final AttributeSelectionRelay setAsDealValueClickListener;
        public final boolean setAsDealValueButtonEnabled;

        public SetAsDealValueButtonConfig(AttributeSelectionRelay attributeSelectionRelay, boolean enabled) {
            Intrinsics.checkNotNullParameter(attributeSelectionRelay, "setAsDealValueClickListener");
            this.setAsDealValueClickListener = attributeSelectionRelay;
            this.setAsDealValueButtonEnabled = enabled;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SetAsDealValueButtonConfig)) {
                return false;
            }
            SetAsDealValueButtonConfig setAsDealValueButtonConfig = (SetAsDealValueButtonConfig) other;
            return Intrinsics.areEqual(this.setAsDealValueClickListener, setAsDealValueButtonConfig.setAsDealValueClickListener) && this.setAsDealValueButtonEnabled == setAsDealValueButtonConfig.setAsDealValueButtonEnabled;
        }

        @Override
        public final int hashCode() {
            // Computed as 31 times the relay hash plus the flag hash; with a relay hash of 10 and
            // the flag true this is 310 + 1231 = 1541.
            return Boolean.hashCode(this.setAsDealValueButtonEnabled) + (this.setAsDealValueClickListener.hashCode() * 31);
        }

        @Override
        public final String toString() {
            StringBuilder sb2 = new StringBuilder("SetAsDealValueButtonConfig(setAsDealValueClickListener=");
            sb2.append(this.setAsDealValueClickListener);
            sb2.append(", setAsDealValueButtonEnabled=");
            return StringBuilderHelper.appendAndBuild(sb2, this.setAsDealValueButtonEnabled, ')');
        }
    }

    /**
     * Unlike BookingHolder, no binding happens here; the four fields are null until the caller
     * binds them.
     */
    public BookingSummaryHeaderViewHolder(View view) {
        super(view);
    }
}
