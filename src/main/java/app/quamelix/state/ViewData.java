/*
 * Immutable snapshot of what a contact list view shows: the visible items, whether multi-select is
 * on, the selection state, whether import is offered, and the visibility of the name filter.
 * equals and hashCode cover all five fields. selection and filterByNameState are null-checked at
 * construction. visibleAndroidContacts is not checked, yet equals and hashCode both dereference
 * it, so it must be non-null.
 */
package app.quamelix.state;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.quamelix.mvp.FilterVisibility;
import com.selratia.base.quamelix.mvp.SelectionState;

import java.util.ArrayList;

public final class ViewData {
    public final ArrayList visibleAndroidContacts;
    public final boolean isMultiSelectEnabled;
    public final SelectionState selection;
    public final boolean showImport;
    public final FilterVisibility filterByNameState;

    public ViewData(ArrayList visibleAndroidContacts, boolean isMultiSelectEnabled, SelectionState selection, boolean showImport, FilterVisibility filterByNameState) {
        Intrinsics.checkNotNullParameter(selection, "selection");
        Intrinsics.checkNotNullParameter(filterByNameState, "filterByNameState");
        this.visibleAndroidContacts = visibleAndroidContacts;
        this.isMultiSelectEnabled = isMultiSelectEnabled;
        this.selection = selection;
        this.showImport = showImport;
        this.filterByNameState = filterByNameState;
    }

    public final boolean equals(Object other) {
        // Only a showImport mismatch goes through this flag; earlier mismatches return directly.
        // The result is the same as returning false at once.
        boolean sameImport = true;
        if (this == other) {
            return true;
        } else if (!(other instanceof ViewData)) {
            return false;
        } else {
            ViewData viewData = (ViewData)other;
            // ArrayList.equals compares element by element in order, so the same items in a
            // different order make two instances unequal.
            if (!this.visibleAndroidContacts.equals(viewData.visibleAndroidContacts)) {
                return false;
            } else if (this.isMultiSelectEnabled != viewData.isMultiSelectEnabled) {
                return false;
            } else if (!Intrinsics.areEqual(this.selection, viewData.selection)) {
                return false;
            } else if (this.showImport != viewData.showImport) {
                sameImport = false;
            }

            if (!sameImport) {
                return false;
            } else if (!Intrinsics.areEqual(this.filterByNameState, viewData.filterByNameState)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public final int hashCode() {
        // Each field is folded in with a factor of 31 in declaration order. Boolean.hashCode gives
        // 1231 for true and 1237 for false.
        return (((this.visibleAndroidContacts.hashCode() * 31 + Boolean.hashCode(this.isMultiSelectEnabled)) * 31 + this.selection.hashCode()) * 31 + Boolean.hashCode(this.showImport)) * 31 + this.filterByNameState.hashCode();
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ViewData(visibleAndroidContacts=");
        builder.append(this.visibleAndroidContacts);
        builder.append(", isMultiSelectEnabled=");
        builder.append(this.isMultiSelectEnabled);
        builder.append(", selection=");
        builder.append(this.selection);
        builder.append(", showImport=");
        builder.append(this.showImport);
        builder.append(", filterByNameState=");
        builder.append(this.filterByNameState);
        builder.append(')');
        return builder.toString();
    }
}
