/*
 * FragmentPagerAdapter for the filter tabs, with one tab per MultiSelectFilterModels item. Each
 * page is a new SingleFilterTabFragment given that item's identifier as arguments. Each title is
 * formatted from the item's filter part position and current selected value.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selratia.base.filtering2.SingleFilterUiPartIdentifier;
import com.selratia.base.ui.filtering2.single_filter_ui.view.tabs.SingleFilterTabFragment;
import com.selratia.base.ui.things.contactedit.model.ArgumentsSetter;
import com.selratia.base.util.CursorHelpers;

import java.util.List;

import filter.ui.FilterUiPart;
import filter.ui.SelectedValues;
import filter.ui.TabTitleFormatter;

public final class FilterTabsAdapter extends FragmentPagerAdapter {
    public final List<MultiSelectFilterModels> items;
    public final Fragment parentFragment;
    public final TabTitleFormatter titleFormatter;

    public FilterTabsAdapter(Fragment fragment, TabTitleFormatter tabTitleFormatter, List<MultiSelectFilterModels> list) {
        // Uses the parent fragment's child fragment manager, so the tab fragments are nested under
        // that fragment.
        super(fragment.getChildFragmentManager());
        this.parentFragment = fragment;
        this.titleFormatter = tabTitleFormatter;
        this.items = list;
    }

    @Override
    public final Fragment getItem(int i) {
        SingleFilterUiPartIdentifier singleFilterUiPartIdentifier = this.items.get(i).identifier;
        SingleFilterTabFragment singleFilterTabFragment = new SingleFilterTabFragment();
        // The identifier reaches the page only through its arguments, and a fresh fragment is made
        // on each call.
        CursorHelpers.withArguments(singleFilterTabFragment, new ArgumentsSetter(17, singleFilterUiPartIdentifier));
        return singleFilterTabFragment;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        FilterUiPart part = this.items.get(i).state;
        // The title is recomputed from the part's current state each time it is asked for.
        SelectedValues currentState = part.currentState();
        return this.titleFormatter.format(part.position, currentState.value);
    }
}
