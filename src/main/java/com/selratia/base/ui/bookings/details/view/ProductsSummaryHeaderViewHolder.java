/*
 * Holds the summary header row: a TextView for the products total and a view that sets that total
 * as the booking value. SetAsBookingValueButtonConfig pairs a click listener with a show flag and
 * compares on both fields, so two configs with equal listeners and the same flag count as equal.
 */
package com.selratia.base.ui.bookings.details.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selratia.base.R;
import com.selratia.base.ui.working_add_attribute.view.AttributeSelectionRelay;

import java.util.Objects;

public final class ProductsSummaryHeaderViewHolder extends RecyclerView.ViewHolder {

    /**
     * Equal to ProductHolder.DEFAULT_TYPE; both are 0.
     */
    public static final int DEFAULT_TYPE = 0;

    @BindView(R.id.total_products_value)
    public TextView nameTextView;

    /**
     * Typed as View, so any view type can back the set_booking_value id.
     */
    @BindView(R.id.set_booking_value)
    public View setAsBookingValueButton;

    public ProductsSummaryHeaderViewHolder(View itemView) {
        super(itemView);
    }

    public static final class SetAsBookingValueButtonConfig {

        public final AttributeSelectionRelay asBookingValueClickListener;

        public final boolean showSetAsBookingValueButton;

        public SetAsBookingValueButtonConfig(AttributeSelectionRelay asBookingValueClickListener, boolean showSetAsBookingValueButton) {
            this.asBookingValueClickListener = asBookingValueClickListener;
            this.showSetAsBookingValueButton = showSetAsBookingValueButton;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (other instanceof SetAsBookingValueButtonConfig) {
                // Objects.equals treats two null listeners as equal; the flag is compared only
                // after the listeners match.
                if (!Objects.equals(asBookingValueClickListener, ((SetAsBookingValueButtonConfig) other).asBookingValueClickListener)) {
                    return false;
                } else {
                    boolean result;
                    result = showSetAsBookingValueButton == ((SetAsBookingValueButtonConfig) other).showSetAsBookingValueButton;
                    return result;
                }
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The listener's hash times 31 plus the flag's hash, matching equals on the same two
            // fields; for example a listener hash of 2 with true gives 62 + 1231 = 1293.
            int result = this.asBookingValueClickListener.hashCode() * 31;
            return result + Boolean.hashCode(showSetAsBookingValueButton);
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("SetAsBookingValueButtonConfig(asBookingValueClickListener=");
            sb.append(asBookingValueClickListener);
            sb.append(", showSetAsBookingValueButton=");
            sb.append(showSetAsBookingValueButton);
            sb.append(')');
            return sb.toString();
        }
    }

}
