/*
 * Serializable snapshots of a filter control's selection. The base holds one FilterValues and
 * compares by it; SelectedValuesText adds the multi-select search text, and SelectedValuesSingle
 * carries only the value.
 */
package filter.ui;

import kotlin.jvm.internal.Intrinsics;
import app.filter3.FilterValues;

import java.io.Serializable;

public abstract class SelectedValues implements Serializable {
    public final FilterValues value;

    public static final class SelectedValuesText extends SelectedValues {
        public final String searchText;

        public SelectedValuesText(String searchText, FilterValues value) {
            super(value);
            Intrinsics.checkNotNullParameter(searchText, "searchText");
            this.searchText = searchText;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SelectedValuesText)) {
                return false;
            }
            // The value and the search text must both match.
            if (!super.equals(other)) {
                return false;
            }
            return Intrinsics.areEqual(this.searchText, ((SelectedValuesText) other).searchText);
        }

        @Override
        public final int hashCode() {
            // Combines with a 31 multiplier: a value hash of 7 and an empty search text give 7 *
            // 31 + 0 = 217.
            return (super.hashCode() * 31) + this.searchText.hashCode();
        }
    }

    public static final class SelectedValuesSingle extends SelectedValues {
        public SelectedValuesSingle(FilterValues selectedValues) {
            super(selectedValues);
            // Rejects a null value with an exception, but only after the base constructor has
            // stored it.
            Intrinsics.checkNotNullParameter(selectedValues, "selectedValues");
        }

        // Default-arguments constructor; the mask is not used.
        public SelectedValuesSingle(FilterValues selectedValues, int mask) {
            super(selectedValues);
        }
    }

    public SelectedValues(FilterValues value) {
        this.value = value;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SelectedValues)) {
            return false;
        }
        return Intrinsics.areEqual(this.value, ((SelectedValues) other).value);
    }

    public int hashCode() {
        // Needs a non-null value; a null value throws NullPointerException here.
        return this.value.hashCode();
    }
}
