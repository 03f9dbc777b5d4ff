/*
 * Epoxy model for a numeric from–to filter row. It picks a layout and a holder class from the
 * range type, and fills the holder's two text fields from selectedValues. It also installs a
 * listener on the holder that passes each edited range to onRangeChanged; unbind removes that
 * listener. The holder is built with the allowed bounds and currentRangeGetter. Equality and
 * hashing add selectedValues and onRangeChanged to the base model's state, so Epoxy's diffing sees
 * a change when either of these changes.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view.range;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.selratia.base.R;
import com.selratia.base.ui.filtering2.single_filter_ui.view.BaseEpoxyModel;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.NoWhenBranchMatchedException;

import app.filter3.FilterValues;
import app.filter3.NumericalRangeType;

import kotlin.Unit;

public final class NumericalRangeModel extends BaseEpoxyModel {
    /**
     * Handed to the holder in createNewHolder; this model does not call it itself.
     */
    public final Function0<? extends FilterValues.RangeValues<?>> currentRangeGetter;
    public final NumericalRangeType rangeType;
    /**
     * The selection the text fields show; a null from or to is displayed as empty text.
     */
    public final FilterValues.RangeValues<?> selectedValues;
    /**
     * Allowed bounds as strings, given to the holder rather than used here.
     */
    public final FilterValues.RangeValues<String> minMaxValues;
    /**
     * Receives each range reported by the holder's listener that bind installs; it also takes part
     * in equals and hashCode.
     */
    public final Function1<? super FilterValues.RangeValues<? extends Number>, Unit> onRangeChanged;

    public NumericalRangeModel(long id, NumericalRangeType type, FilterValues.RangeValues<?> selectedValues, FilterValues.RangeValues<String> rangeValues, Function1<? super FilterValues.RangeValues<? extends Number>, Unit> onRangeChanged, Function0<? extends FilterValues.RangeValues<?>> getCurrentRange) {
        super(id);
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(selectedValues, "selectedValues");
        Intrinsics.checkNotNullParameter(getCurrentRange, "getCurrentRange");
        this.rangeType = type;
        this.selectedValues = selectedValues;
        this.minMaxValues = rangeValues;
        this.onRangeChanged = onRangeChanged;
        this.currentRangeGetter = getCurrentRange;
    }

    /**
     * Copies selectedValues into the holder's two inputs. A null bound becomes an empty string, so
     * from=5 and to=null shows "5" and an empty upper field.
     */
    public final void updateTexts(NumericalRangeHolder numericalRangeHolder) {
        Object fromValue;
        String toValueText;
        String fromText;
        FilterValues.RangeValues<?> rangeValues = this.selectedValues;
        String toText = "";
        if ((fromValue = rangeValues.from) == null || (fromText = fromValue.toString()) == null) {
            fromText = "";
        }
        Object toValue = this.selectedValues.to;
        if (toValue != null && (toValueText = toValue.toString()) != null) {
            toText = toValueText;
        }
        // Text is only replaced when it differs, so rebinding with unchanged values does not move
        // the cursor or re-fire text watchers on the field.
        if (!Intrinsics.areEqual(numericalRangeHolder.getFrom().getText().toString(), fromText)) {
            numericalRangeHolder.getFrom().setText(fromText);
        }
        if (!Intrinsics.areEqual(numericalRangeHolder.getTo().getText().toString(), toText)) {
            numericalRangeHolder.getTo().setText(toText);
        }
    }

    /**
     * Bind used when Epoxy passes a previously bound model. The texts are rewritten only if
     * selectedValues.matches() is true, while the listener is always replaced so edits reach this
     * model's onRangeChanged.
     */
    public final void bind(NumericalRangeHolder holder, EpoxyModel<?> previouslyBoundModel) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(previouslyBoundModel, "previouslyBoundModel");
        if (this.selectedValues.matches()) {
            updateTexts(holder);
        }
        // The new listener overwrites whatever an earlier model installed on this holder.
        holder.listener = new Function1<FilterValues.RangeValues<?>, Unit>() {
            @Override
            public final Unit invoke(FilterValues.RangeValues<?> range) {
                Function1 function1;
                Intrinsics.checkNotNullParameter(range, "range");
                function1 = NumericalRangeModel.this.onRangeChanged;
                function1.invoke(range);
                return Unit.INSTANCE;
            }
        };
    }

    /**
     * The EpoxyHolder and Object overloads only cast to NumericalRangeHolder and delegate, so any
     * other holder type throws ClassCastException.
     */
    @Override
    public final void bind(EpoxyHolder holder, EpoxyModel previouslyBoundModel) {
        bind((NumericalRangeHolder) holder, previouslyBoundModel);
    }

    @Override
    public final void bind(Object o, EpoxyModel previouslyBoundModel) {
        bind((NumericalRangeHolder) o, previouslyBoundModel);
    }

    /**
     * Full bind with no previous model: the texts are always written, then the listener is
     * installed as in the rebind path.
     */
    @Override
    public final void bind(EpoxyHolder epoxyHolder) {
        NumericalRangeHolder holder = (NumericalRangeHolder) epoxyHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        updateTexts(holder);
        holder.listener = new Function1<FilterValues.RangeValues<?>, Unit>() {
            @Override
            public final Unit invoke(FilterValues.RangeValues<?> range) {
                Function1 function1;
                Intrinsics.checkNotNullParameter(range, "range");
                function1 = NumericalRangeModel.this.onRangeChanged;
                function1.invoke(range);
                return Unit.INSTANCE;
            }
        };
    }

    /**
     * Object overload of the full bind, with the same steps as the EpoxyHolder version.
     */
    @Override
    public final void bind(Object o) {
        NumericalRangeHolder holder = (NumericalRangeHolder) o;
        Intrinsics.checkNotNullParameter(holder, "holder");
        updateTexts(holder);
        holder.listener = new Function1<FilterValues.RangeValues<?>, Unit>() {
            @Override
            public final Unit invoke(FilterValues.RangeValues<?> range) {
                Function1 function1;
                Intrinsics.checkNotNullParameter(range, "range");
                function1 = NumericalRangeModel.this.onRangeChanged;
                function1.invoke(range);
                return Unit.INSTANCE;
            }
        };
    }

    @Override
    public final int getDefaultLayout() {
        int i;
        // LONG_RANGE and DOUBLE_RANGE use separate layouts. Any new type must be added here and in
        // createNewHolder.
        switch (this.rangeType) {
            case LONG_RANGE:
                i = R.layout.fragment_number_range_filter;
                break;
            case DOUBLE_RANGE:
                i = R.layout.fragment_double_number_range_filter;
                break;
            default:
                // Any other range type ends here with NoWhenBranchMatchedException.
                throw new NoWhenBranchMatchedException();
        }
        return i;
    }

    /**
     * Two models are equal only when the base model says so and both their selectedValues and
     * onRangeChanged are equal; rangeType and minMaxValues are not compared.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NumericalRangeModel)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        NumericalRangeModel numericalRangeModel = (NumericalRangeModel) other;
        if (Intrinsics.areEqual(this.selectedValues, numericalRangeModel.selectedValues)) {
            return Intrinsics.areEqual(this.onRangeChanged, numericalRangeModel.onRangeChanged);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the same three parts as equals, multiplying by 31 at each step. With base hash
        // 1, selection hash 2 and callback hash 3, the result is (1*31+2)*31+3 = 1026.
        return this.onRangeChanged.hashCode() + ((this.selectedValues.hashCode() + (super.hashCode() * 31)) * 31);
    }

    /**
     * Clearing the listener stops a holder reused for another row from reporting edits to this
     * model's callback.
     */
    @Override
    public final void unbind(EpoxyHolder epoxyHolder) {
        NumericalRangeHolder holder = (NumericalRangeHolder) epoxyHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.listener = null;
    }

    @Override
    public final void unbind(Object o) {
        NumericalRangeHolder holder = (NumericalRangeHolder) o;
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.listener = null;
    }

    @Override
    public final EpoxyHolder createNewHolder(ViewParent parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The holder class must match the layout chosen in getDefaultLayout. Ordinal 0 is the long holder and 1
        // the double holder.
        switch (this.rangeType.ordinal()) {
            case 0:
                Function0<? extends FilterValues.RangeValues<?>> function0 = this.currentRangeGetter;
                Intrinsics.checkNotNullParameter(function0, "getCurrentRange");
                // Both holder kinds receive the string bounds and the range getter; only the class
                // depends on the type.
                return new NumericalRangeHolder.LongRangeHolder(this.minMaxValues, function0);
            case 1:
                Function0<? extends FilterValues.RangeValues<?>> function02 = this.currentRangeGetter;
                Intrinsics.checkNotNullParameter(function02, "getCurrentRange");
                return new NumericalRangeHolder.DoubleRangeHolder(this.minMaxValues, function02);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * The callbacks are left out of the text.
     */
    @Override
    public final String toString() {
        return "NumericalRangeModel(type=" + this.rangeType + ", selectedValues=" + this.selectedValues + ", minMaxValues=" + this.minMaxValues + ")";
    }
}
