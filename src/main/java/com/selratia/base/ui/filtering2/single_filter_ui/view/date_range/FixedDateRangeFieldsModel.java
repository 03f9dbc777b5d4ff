/*
 * Shows a fixed from/to date range row in a list and lets the user change either bound. The model
 * holds the selected range and a callback. On bind, the holder shows each bound as a medium-format
 * date or a placeholder, shows a clear button only for a bound that is set, and attaches click
 * listeners for clearing and for picking. Those listeners get the current range and a
 * RangeChangeListener, which hands any new range to onRangeSelected. The container listeners also
 * get the holder, whose showDatePicker opens a platform date dialog. Equality and hashing consider
 * only the range.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view.date_range;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.selratia.base.R;

import app.bookings2.DatePickerDateSetListener;

import app.filtering.daterange.FixedDateRangeClickListener;
import app.filtering.daterange.RangeBoundClickListener;

import app.filter3.FilterValues;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.joda.time.DateTime;

import kotlin.Unit;

public final class FixedDateRangeFieldsModel extends EpoxyModelWithHolder<FixedDateRangeFieldsModel.FixedDateRangeEditHolder> {

    public final FilterValues.RangeValues<DateTime> selectedRange;
    public final Function1<? super FilterValues.RangeValues<DateTime>, Unit> onRangeSelected;

    public FixedDateRangeFieldsModel(FilterValues.RangeValues<DateTime> selectedRange,
                                     Function1<? super FilterValues.RangeValues<DateTime>, Unit> onRangeSelected) {
        // 5L goes to the Epoxy model constructor that takes an id, so every instance shares this
        // fixed id.
        super(5L);
        this.selectedRange = selectedRange;
        this.onRangeSelected = onRangeSelected;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FixedDateRangeFieldsModel)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        FixedDateRangeFieldsModel that = (FixedDateRangeFieldsModel) other;
        // Only the range decides equality, so two models with the same range but different
        // callbacks are equal, and changing only the callback does not make the model differ.
        if (!selectedRange.equals(that.selectedRange)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        result = 31 * result + selectedRange.hashCode();
        return result;
    }

    // Layout resource of this model.
    @Override
    public final int getDefaultLayout() {
        return R.layout.custom_date_range_edit_view;
    }

    // Creates the view holder for this model.
    @Override
    public final FixedDateRangeEditHolder createNewHolder(ViewParent parent) {
        return new FixedDateRangeEditHolder();
    }

    // Binds the selected range and its change callback to the holder.
    @Override
    public final void bind(FixedDateRangeEditHolder holder) {
        // Each bind creates a new RangeChangeListener, which reads this model's onRangeSelected
        // when it is invoked.
        holder.bindRange(selectedRange, new RangeChangeListener());
    }

    public static final class FixedDateRangeEditHolder extends EpoxyHolder {
        @BindView(R.id.custom_date_range_from)
        public View fromContainer;
        @BindView(R.id.custom_date_range_to)
        public View toContainer;
        @BindView(R.id.from_value)
        public TextView fromLabel;
        @BindView(R.id.to_value)
        public TextView toLabel;
        @BindView(R.id.clear_from_date)
        public View clearFromButton;
        @BindView(R.id.clear_to_date)
        public View clearToButton;

        public Context context;

        @Override
        public final void bindView(View itemView) {
            this.context = itemView.getContext();
            ButterKnife.bind(this, itemView);
        }

        void bindRange(FilterValues.RangeValues<DateTime> range, RangeChangeListener onChangeListener) {

            // The date format follows the device's locale and settings through the holder's
            // context, so bindView must have set that context first.
            DateFormat dateFormat = android.text.format.DateFormat.getMediumDateFormat(context);

            // A null bound shows the date_range_empty_bound placeholder instead of a date. For
            // example, a range with from set and to null shows one formatted date and one
            // placeholder.
            fromLabel.setText(range.from == null ? context.getString(R.string.date_range_empty_bound) : dateFormat.format(range.from.toDate()));
            toLabel.setText(range.to == null ? context.getString(R.string.date_range_empty_bound) : dateFormat.format(range.to.toDate()));

            // INVISIBLE rather than GONE keeps the button's space in the layout, so the row does
            // not shift when a bound is cleared or set.
            clearFromButton.setVisibility(range.from == null ? View.INVISIBLE : View.VISIBLE);
            clearToButton.setVisibility(range.to == null ? View.INVISIBLE : View.VISIBLE);

            // The clear buttons pass 0 for the from bound and 1 for the to bound, together with
            // the range as it was at bind time.
            clearFromButton.setOnClickListener(new RangeBoundClickListener(onChangeListener, range,
                    0));

            clearToButton.setOnClickListener(new RangeBoundClickListener(onChangeListener, range,
                    1));

            // The containers use the same pairing of 0 and 1 and also receive this holder.
            fromContainer.setOnClickListener(new FixedDateRangeClickListener(this, range,
                    onChangeListener, 0));
            toContainer.setOnClickListener(new FixedDateRangeClickListener(this, range,
                    onChangeListener, 1));
        }

        public final void showDatePicker(DateTime initialDate, Function1<? super DateTime, Unit> listener) {
            // With no initial date, the dialog starts at the current date in the default locale's
            // calendar.
            final Calendar calendar = initialDate != null ? initialDate.toCalendar(Locale.getDefault()) : new DateTime().toCalendar(Locale.getDefault());
            // Calendar.MONTH is zero-based, as DatePickerDialog expects, so the month passes
            // through unchanged. The chosen date reaches listener through
            // DatePickerDateSetListener.
            final DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                    new DatePickerDateSetListener(1, listener), calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();
        }
    }

    /**
     * As an inner rather than static class, it can reach the enclosing model's onRangeSelected. It
     * casts its argument to RangeValues and forwards it.
     */
    private final class RangeChangeListener extends Lambda implements Function1 {

        RangeChangeListener() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            // An argument of another type fails with ClassCastException before the callback is
            // called.
            FilterValues.RangeValues newRange = (FilterValues.RangeValues) o;
            ((Function1) onRangeSelected).invoke(newRange);
            return Unit.INSTANCE;
        }
    }
}
