/*
 * Observable-property delegate that holds the tabs view's current FilterTabsAdapter and copies
 * each newly assigned adapter into the bound view pager, so the tabs follow the latest part list.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewpager.widget.ViewPager;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

// Puts each newly assigned adapter into the view pager.
public final class AdapterDelegate extends ObservableProperty {
    public final SingleFilterUiWithTabsView view;

    public AdapterDelegate(FilterTabsAdapter initialAdapter, SingleFilterUiWithTabsView singleFilterUiWithTabsView) {
        // The initial adapter is only stored; afterChange does not run for it, so the pager gets
        // no adapter until the first assignment.
        super(initialAdapter);
        this.view = singleFilterUiWithTabsView;
    }

    @Override
    public final void afterChange(KProperty property, Object oldValue, Object newValue) {
        Intrinsics.checkNotNullParameter(property, "property");
        FilterTabsAdapter adapter = (FilterTabsAdapter) newValue;
        ViewPager viewPager = this.view.viewPager;
        // An assignment made before the views are bound throws here.
        if (viewPager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
            throw null;
        }
        viewPager.setAdapter(adapter);
    }
}
