/*
 * ButterKnife binding that fills the tabs view's tab layout, view pager and progress bar from the
 * inflated layout and nulls all three on unbind. SingleFilterUiWithTabsView's onViewCreated
 * reaches it through ButterKnife.bind.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.selratia.base.R;
import com.google.android.material.tabs.TabLayout;

public final class SingleFilterUiWithTabsView_ViewBinding implements Unbinder {
    public SingleFilterUiWithTabsView target;

    public SingleFilterUiWithTabsView_ViewBinding(SingleFilterUiWithTabsView target, View source) {
        this.target = target;
        // Each lookup throws if no view has its id, and the cast step also throws when the view
        // has the wrong type.
        target.tabLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        // findRequiredView followed by castView does in two steps what findRequiredViewAsType does
        // for the tab layout.
        target.viewPager = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager,
                "field 'viewPager'", ViewPager.class);
        target.progress = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, R.id.progress, "field 'progress'"), R.id.progress, "field 'progress'",
                ProgressBar.class);
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        SingleFilterUiWithTabsView singleFilterUiWithTabsView = this.target;
        if (singleFilterUiWithTabsView == null) {
            // Unbinding twice fails, because the first call cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        singleFilterUiWithTabsView.tabLayout = null;
        singleFilterUiWithTabsView.viewPager = null;
        singleFilterUiWithTabsView.progress = null;
    }
}
