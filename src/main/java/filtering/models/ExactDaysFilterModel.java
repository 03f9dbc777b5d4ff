/*
 * Epoxy row with a single text field for an exact number of days. Binding writes the current days
 * value into the field. The plain bind path also attaches a fresh DaysTextWatcher, which parses
 * typed text and reports it through OnDaysEntered. Unbind detaches that watcher, so a recycled
 * view stops reporting to an old callback. The nested holder owns the EditText and the watcher
 * currently attached to it.
 */
package filtering.models;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.selratia.base.R;
import com.selratia.base.ui.filtering2.single_filter_ui.view.BaseEpoxyModel;

import kotlin.jvm.internal.Intrinsics;

import app.agenda.Builders;

public final class ExactDaysFilterModel extends BaseEpoxyModel {
    public final Long days;
    public final OnDaysEntered onValueChanged;

    public ExactDaysFilterModel(Long days, OnDaysEntered onValueChanged) {
        // Fixed id 107 keeps this row apart from the other rows FilterPresenter adds.
        super(107L);
        this.days = days;
        this.onValueChanged = onValueChanged;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.filter_exact_number;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ExactDaysFilterModel)) return false;
        // The base class equality runs first; beyond it only the days value is compared, and the
        // callback is not.
        if (!super.equals(other)) return false;
        ExactDaysFilterModel that = (ExactDaysFilterModel) other;
        if (!Intrinsics.areEqual(this.days, that.days)) return false;
        return true;
    }

    public final int hashCode() {
        int result = super.hashCode();
        result = result * 31 + (days == null ? 0 : days.hashCode());
        return result;
    }

    public final String toString() {
        return Builders.appendClosing(new StringBuilder("LastCommunicationExactDaysModel("), days, ')');
    }

    /**
     * This overload, used when Epoxy rebinds with a previously bound model, only refreshes the
     * text and attaches no watcher.
     */
    public final void bind(ExactDaysViewHolder holder, EpoxyModel previouslyBoundModel) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(previouslyBoundModel, "previouslyBoundModel");
        holder.bindValue(days);
    }

    @Override
    public final void bind(EpoxyHolder holder, EpoxyModel previouslyBoundModel) {
        bind((ExactDaysViewHolder) holder, previouslyBoundModel);
    }

    public final void unbind(ExactDaysViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The watcher is kept on the holder so the exact instance added in bind can be removed
        // here; clearing the field makes a second unbind do nothing.
        DaysTextWatcher old = holder.watcher;
        if (old != null) {
            holder.valueEditText.removeTextChangedListener(old);
            holder.watcher = null;
        }
    }

    @Override
    public final void unbind(EpoxyHolder holder) {
        unbind((ExactDaysViewHolder) holder);
    }

    @Override
    public final void bind(EpoxyHolder holder) {
        bind((ExactDaysViewHolder) holder);
    }

    @Override
    public final EpoxyHolder createNewHolder(ViewParent parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new ExactDaysViewHolder();
    }

    public final void bind(ExactDaysViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The value is written before the watcher is attached, so writing the bound value does not
        // emit a change event.
        holder.bindValue(days);
        DaysTextWatcher textWatcher = new DaysTextWatcher(onValueChanged);
        holder.watcher = textWatcher;
        holder.valueEditText.addTextChangedListener(textWatcher);
    }

    public static final class ExactDaysViewHolder extends EpoxyHolder {
        /**
         * Null whenever no watcher is attached.
         */
        public DaysTextWatcher watcher;
        public EditText valueEditText;

        @Override
        public final void bindView(View itemView) {
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View value = itemView.findViewById(R.id.value);
            Intrinsics.checkNotNullExpressionValue(value, "findViewById(...)");
            // The cast assumes that the layout's view with id value is an EditText.
            this.valueEditText = (EditText) value;
        }

        public final void bindValue(Long value) {
            // A null days value shows as empty text, while 5 shows as "5".
            String valueText;
            if (value != null) {
                valueText = value.toString();
            } else {
                valueText = "";
            }

            // The text is replaced only when it differs: days 5 over "5" leaves the field and its
            // cursor untouched, while null over "3" sets "".
            if (!Intrinsics.areEqual(valueText, this.valueEditText.getText().toString())) {
                this.valueEditText.setText(valueText);
            }
        }
    }
}
