package com.selratia.base.ui.filtering2.single_filter_ui.view;

import androidx.viewpager.widget.ViewPager;

// Puts each newly assigned adapter into the view pager.
public final class AdapterDelegate extends hv.b_2 {
    public final SingleFilterUiWithTabsView view;

    public AdapterDelegate(FilterTabsAdapter initialAdapter, SingleFilterUiWithTabsView singleFilterUiWithTabsView) {
        super(0, initialAdapter);
        this.view = singleFilterUiWithTabsView;
    }

    @Override
    public final void a(lv.e_2 property, Object oldValue, Object newValue) {
        fv.k_2.f(property, "property");
        FilterTabsAdapter adapter = (FilterTabsAdapter) newValue;
        // Throws if the adapter is replaced before the views are bound, so setUiParts must follow
        // onViewCreated.
        ViewPager viewPager = this.view.viewPager;
        if (viewPager == null) {
            fv.k_2.l("viewPager");
            throw null;
        }
        viewPager.setAdapter(adapter);
    }
}
