package com.selratia.base.ui.filtering2.single_filter_ui.view.range;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyHolder;

import app.filter3.FilterValues;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holder of a numeric range filter: the "from" and "to" fields. Each edit parses both fields and
 * reports the range to the bound model's listener; a blank or unparsable field is an open bound.
 */
public abstract class NumericalRangeHolder extends EpoxyHolder {
    public EditText from;
    public EditText to;
    public final FilterValues.RangeValues<String> minMaxValues;
    public final Function0<? extends FilterValues.RangeValues<?>> currentRange;
    public Function1<? super FilterValues.RangeValues<?>, Unit> listener;
    /** The field that last gained focus; null once focus has left the fields. */
    public FieldTag lastFocused;

    public enum FieldTag {
        FROM,
        TO
    }

    public NumericalRangeHolder(FilterValues.RangeValues<String> minMaxValues, Function0<? extends FilterValues.RangeValues<?>> currentRange) {
        this.minMaxValues = minMaxValues;
        this.currentRange = currentRange;
    }

    public final EditText getFrom() {
        return from;
    }

    public final EditText getTo() {
        return to;
    }

    /**
     * Records which of the given fields holds the focus after a focus change: the first of them
     * while focus is gained, none once it is lost.
     */
    public final void updateFocus(FieldTag[] fields, boolean hasFocus) {
        this.lastFocused = hasFocus && fields.length > 0 ? fields[0] : null;
    }

    /** Parses one field; null for an empty or unparsable text. */
    public abstract Number parse(String text);

    @Override
    public void bindView(View itemView) {
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        ButterKnife.bind(this, itemView);
        from.setTag(FieldTag.FROM);
        to.setTag(FieldTag.TO);
        TextWatcher watcher = new RangeTextWatcher();
        from.addTextChangedListener(watcher);
        to.addTextChangedListener(watcher);
    }

    public final class RangeTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            Function1<? super FilterValues.RangeValues<?>, Unit> listener = NumericalRangeHolder.this.listener;
            if (listener != null) {
                listener.invoke(new FilterValues.RangeValues<>(parse(from.getText().toString()), parse(to.getText().toString())));
            }
        }
    }

    public static final class LongRangeHolder extends NumericalRangeHolder {
        public LongRangeHolder(FilterValues.RangeValues<String> minMaxValues, Function0<? extends FilterValues.RangeValues<?>> currentRange) {
            super(minMaxValues, currentRange);
        }

        @Override
        public Long parse(String text) {
            try {
                return Long.valueOf(text.trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }

    public static final class DoubleRangeHolder extends NumericalRangeHolder {
        public DoubleRangeHolder(FilterValues.RangeValues<String> minMaxValues, Function0<? extends FilterValues.RangeValues<?>> currentRange) {
            super(minMaxValues, currentRange);
        }

        @Override
        public Double parse(String text) {
            try {
                return Double.valueOf(text.trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }
}
