/*
 * Epoxy model that shows the exact/contains match-mode dropdown. It holds the spinner entries and
 * the current key, and on bind hands both, plus the onSelected callback, to an
 * ExactContainsSpinner found in the holder's view. Its id is the constant 11 for every instance,
 * and equality covers id, entries and selected key.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyHolder;
import com.selratia.base.R;

import java.util.List;

import app.filter3.ExactContains;

public final class ExactContainsDropdownEpoxyModel extends EpoxyModelWithHolder<ExactContainsDropdownEpoxyModel.ExactContainsDropdownHolder> {
    public final long modelId;
    /**
     * Set after construction by the builder; it is passed to the spinner on every bind and is not
     * part of equals, hashCode or toString.
     */
    public FilterTextChangeHandler onSelected;
    public final ExactContains selectedValue;
    public final List<ExactContainsSpinner.Entry<ExactContains>> values;

    public static final class ExactContainsDropdownHolder extends EpoxyHolder {
        public ExactContainsSpinner views;

        @Override
        public final void bindView(View view) {
            // Looks up the spinner by the R.id.type child id; a missing view fails at once with
            // the resource name in the message rather than leaving views null.
            ExactContainsSpinner exactContainsSpinner = (ExactContainsSpinner) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.type);
            if (exactContainsSpinner == null) {
                String resourceName = view.getResources().getResourceName(R.id.type);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            this.views = exactContainsSpinner;
        }
    }

    public ExactContainsDropdownEpoxyModel(List<ExactContainsSpinner.Entry<ExactContains>> list, ExactContains exactContains) {
        // Both the Epoxy id and the modelId field are the constant 11, whatever entries or
        // selection are given.
        super(11L);
        this.modelId = 11L;
        this.values = list;
        this.selectedValue = exactContains;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ExactContainsDropdownEpoxyModel)) {
            return false;
        }
        ExactContainsDropdownEpoxyModel other = (ExactContainsDropdownEpoxyModel) o;
        if (this.modelId != other.modelId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.values, other.values)) {
            return false;
        }
        // Reference comparison on the selected key; null equals null.
        return this.selectedValue == other.selectedValue;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.exact_contains_dropdown_layout;
    }

    @Override
    public final int hashCode() {
        // Combines id, entries and selected key, with a null key contributing 0, matching the
        // fields that equals compares.
        int result = app.agenda.Builders.hashObject(this.values, Long.hashCode(this.modelId) * 31, 31);
        ExactContains selectedValue = this.selectedValue;
        return result + (selectedValue == null ? 0 : selectedValue.hashCode());
    }

    @Override
    public final void bind(ExactContainsDropdownHolder exactContainsDropdownHolder) {
        ExactContainsSpinner exactContainsSpinner = exactContainsDropdownHolder.views;
        exactContainsSpinner.setEntries(this.values);
        exactContainsSpinner.setCurrentEntryKey(this.selectedValue);
        exactContainsSpinner.setOnItemClickListener(this.onSelected);
    }

    @Override
    public final ExactContainsDropdownHolder createNewHolder(ViewParent viewGroup) {
        return new ExactContainsDropdownHolder();
    }

    @Override
    public final String toString() {
        StringBuilder r3 = new StringBuilder("ExactContainsDropdownEpoxyModel(id=");
        r3.append(this.modelId);
        r3.append(", values=");
        r3.append(this.values);
        r3.append(", selectedValue=");
        r3.append(this.selectedValue);
        r3.append(')');
        return r3.toString();
    }
}
