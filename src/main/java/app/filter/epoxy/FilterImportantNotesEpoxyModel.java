/*
 * Shows a row holding a switch whose checked state comes from the model's checked flag. The holder
 * finds show_important_switch and wraps it, with the row root, in a SpinnerBinding. bind puts a
 * click listener on the row, then sets the switch state without reporting it and reattaches
 * checkedListener. Equality and the hash depend only on checked.
 */
package app.filter.epoxy;

import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import app.engage.ui.SpinnerBinding;
import app.cards.DispatchingClickListener;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.selratia.base.R;
import com.selratia.base.ui.emails.CheckedChangeListener;

public final class FilterImportantNotesEpoxyModel extends EpoxyModelWithHolder<FilterImportantNotesEpoxyModel.FilterImportantNotesHolder> {
    public final boolean checked;
    /**
     * Not part of equals or hashCode, so swapping the listener alone is not seen as a model
     * change.
     */
    public CheckedChangeListener checkedListener;

    public FilterImportantNotesEpoxyModel(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FilterImportantNotesEpoxyModel) || this.checked != ((FilterImportantNotesEpoxyModel) other).checked) {
            return false;
        }
        return true;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.filter_important_notes;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.checked);
    }

    @Override
    public FilterImportantNotesHolder createNewHolder(ViewParent parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new FilterImportantNotesHolder();
    }

    @Override
    public void bind(FilterImportantNotesHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        SpinnerBinding spinnerBinding = holder.views;
        if (spinnerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("views");
            throw null;
        }
        ((LinearLayout) spinnerBinding.root).setOnClickListener(new DispatchingClickListener(18, spinnerBinding));
        SwitchCompat switchView = (SwitchCompat) spinnerBinding.typeSpinner;
        // setChecked notifies the current listener when the state changes, so detaching first
        // keeps a rebind from reporting the model's own value back as if the user had toggled it.
        switchView.setOnCheckedChangeListener(null);
        switchView.setChecked(this.checked);
        // Reattached after the state is set so that only later user toggles reach the listener; a
        // null checkedListener leaves the switch with none.
        switchView.setOnCheckedChangeListener(this.checkedListener);
    }

    @Override
    public String toString() {
        return "FilterImportantNotesEpoxyModel(checked=" + this.checked + ')';
    }

    public static final class FilterImportantNotesHolder extends EpoxyHolder {
        public SpinnerBinding views;

        @Override
        public void bindView(View itemView) {
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // The switch is the only required child; without it the row cannot bind and an
            // exception naming the id is thrown.
            SwitchCompat switchView = (SwitchCompat) ViewBindings.findChildViewById(itemView, R.id.show_important_switch);
            if (switchView == null) {
                String resourceName = itemView.getResources().getResourceName(R.id.show_important_switch);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // The root is cast to LinearLayout, so the layout must use one; 3 is passed through as
            // is.
            this.views = new SpinnerBinding(3, switchView, (LinearLayout) itemView);
        }
    }
}
