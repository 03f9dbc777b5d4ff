/*
 * Holds a filter UI part presenter together with its view model builder, with equality, hashing
 * and text form derived from both fields.
 */
package filter.ui;

import com.selratia.base.ui.filtering2.single_filter_ui.view.FilterModelBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class FilterUiComponents {
    public final FilterUiPart presenter;
    public final FilterModelBuilder view;

    public FilterUiComponents(FilterUiPart singleFilterUiPartPresenter, FilterModelBuilder singleFilterUiPartView) {
        this.presenter = singleFilterUiPartPresenter;
        this.view = singleFilterUiPartView;
    }

    /**
     * Instances are equal only when both presenter and view are equal; Intrinsics.areEqual also
     * counts two nulls as equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterUiComponents)) {
            return false;
        }
        FilterUiComponents filterUiComponents = (FilterUiComponents) obj;
        if (!Intrinsics.areEqual(this.presenter, filterUiComponents.presenter)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.view, filterUiComponents.view)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the hashes as view + 31 * presenter, which agrees with equals; hashCode is
        // called on each field directly, so both fields must be non-null to hash.
        return this.view.hashCode() + (this.presenter.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Components(singleFilterUiPartPresenter=" + this.presenter + ", singleFilterUiPartView=" + this.view + ")";
    }
}
