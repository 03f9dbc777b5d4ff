/*
 * Epoxy row whose spinner chooses whose last communication the filter uses, the user's own or
 * everyone's. FilterPresenter supplies the two localized entries and the current selection, then
 * sets an OnCommunicationSelected listener. bind copies all three into the spinner of the
 * DropDownViewHolder that createNewHolder provides.
 */
package filtering.models;

import android.view.ViewGroup;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.selratia.base.R;
import com.selratia.base.widget.BaseSpinner;

import communication.LastCommunicationAttribute;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.agenda.Builders;

import app.engage.ui.SpinnerBinding;

public final class LastCommunicationAttributeDropDownEpoxyModel extends EpoxyModelWithHolder {
    public final long modelId;
    public final List<BaseSpinner.Entry<LastCommunicationAttribute>> values;
    public final LastCommunicationAttribute selectedValue;
    /**
     * Public and mutable, set after construction; equals and hashCode ignore it.
     */
    public OnCommunicationSelected onItemClickListener;

    public LastCommunicationAttributeDropDownEpoxyModel(List<BaseSpinner.Entry<LastCommunicationAttribute>> values,
                                                        LastCommunicationAttribute selectedValue) {
        // Id 100 is fixed, so at most one such row belongs in a list.
        super(100L);
        this.modelId = 100L;
        this.values = values;
        this.selectedValue = selectedValue;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.dropdown_layout;
    }

    public final void bind(DropDownViewHolder holder) {
        SpinnerBinding binding = holder.views;
        // views stays null until DropDownViewHolder.bindView has run on this holder, and binding
        // before that throws.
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
        if (!(other instanceof LastCommunicationAttributeDropDownEpoxyModel)) return false;
        LastCommunicationAttributeDropDownEpoxyModel that = (LastCommunicationAttributeDropDownEpoxyModel) other;
        if (this.modelId != that.modelId) return false;
        // The entry lists are compared with a null-safe equals, and the selected attribute is
        // compared by reference.
        if (!Intrinsics.areEqual(this.values, that.values)) return false;
        if (this.selectedValue != that.selectedValue) return false;
        return true;
    }

    public final int hashCode() {
        int result = Long.hashCode(modelId);
        result = Builders.hashObject(values, result * 31, 31);
        LastCommunicationAttribute selectedValue = this.selectedValue;
        // Unlike the values step, the selection's hash is added without a 31 multiplier.
        result = result + (selectedValue == null ? 0 : selectedValue.hashCode());
        return result;
    }

    public final String toString() {
        return "LastCommunicationAttributeDropDownEpoxyModel(id=" + modelId + ", values=" + values + ", selectedValue=" + selectedValue + ")";
    }

    @Override
    public final void bind(EpoxyHolder holder) {
        // The cast holds because createNewHolder only creates DropDownViewHolder instances.
        bind((DropDownViewHolder) holder);
    }

    @Override
    public final EpoxyHolder createNewHolder(ViewParent parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new DropDownViewHolder();
    }
}
