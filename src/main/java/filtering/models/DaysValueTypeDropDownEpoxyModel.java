/*
 * Epoxy list row whose spinner picks between a days range and an exact day count. FilterPresenter
 * builds it with the two labelled entries and the type that matches the current days value, then
 * attaches an OnValueTypeSelected listener. Binding copies the entries, the selection and the
 * listener into the spinner held by a DropDownViewHolder.
 */
package filtering.models;

import android.view.ViewGroup;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.selratia.base.R;
import com.selratia.base.widget.BaseSpinner;

import communication.DaysValueType;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.agenda.Builders;

import app.engage.ui.SpinnerBinding;

public final class DaysValueTypeDropDownEpoxyModel extends EpoxyModelWithHolder {
    /**
     * Fixed id 105 is passed to Epoxy and also kept here for equality, so a list holds at most one
     * such row.
     */
    public final long modelId;
    public final List<BaseSpinner.Entry<DaysValueType>> values;
    public final DaysValueType selectedValue;
    /**
     * Set after construction and left out of equals, so a change of listener alone does not make
     * Epoxy treat the model as changed.
     */
    public OnValueTypeSelected onItemClickListener;

    public DaysValueTypeDropDownEpoxyModel(List<BaseSpinner.Entry<DaysValueType>> values,
                                    DaysValueType selectedValue) {
        super(105L);
        this.modelId = 105L;
        this.values = values;
        this.selectedValue = selectedValue;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.dropdown_layout;
    }

    public final void bind(DropDownViewHolder holder) {
        SpinnerBinding binding = holder.views;
        // The binding is filled by DropDownViewHolder.bindView; binding before that has run throws
        // instead of using a null binding.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("views");
            throw null;
        }
        BaseSpinner spinner = (BaseSpinner) binding.typeSpinner;
        spinner.setEntries(values);
        spinner.setCurrentEntryKey(selectedValue);
        spinner.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DaysValueTypeDropDownEpoxyModel)) return false;
        DaysValueTypeDropDownEpoxyModel that = (DaysValueTypeDropDownEpoxyModel) other;
        if (this.modelId != that.modelId) return false;
        if (!Intrinsics.areEqual(this.values, that.values)) return false;
        if (this.selectedValue != that.selectedValue) return false;
        return true;
    }

    public final int hashCode() {
        int result = Long.hashCode(modelId);
        result = Builders.hashObject(values, result * 31, 31);
        // The selected value's hash is added without a further 31 multiplier.
        result = result + (selectedValue == null ? 0 : selectedValue.hashCode());
        return result;
    }

    public final String toString() {
        return "DaysValueTypeDropDownEpoxyModel(id=" + modelId + ", values=" + values + ", selectedValue=" + selectedValue + ")";
    }

    @Override
    public final void bind(EpoxyHolder holder) {
        // Epoxy calls this generic overload; the cast holds because createNewHolder only returns
        // DropDownViewHolder.
        bind((DropDownViewHolder) holder);
    }

    @Override
    public final EpoxyHolder createNewHolder(ViewParent parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new DropDownViewHolder();
    }
}
