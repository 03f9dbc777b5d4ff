/*
 * Search tab of the bottom-navigation shell: supplies its layout and tab, and places the search
 * fragment on first creation.
 */
package com.selratia.base.ui.search;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.selratia.base.R;
import com.selratia.base.ui.BaseActivityWithBottomNavigation;
import com.selratia.base.util.CursorReader;

import homenavigation.HomeTab;

import kotlin.jvm.internal.Intrinsics;

public final class SearchActivity extends BaseActivityWithBottomNavigation {
    @Override
    public final int getLayoutResId() {
        return R.layout.search_activity;
    }

    @Override
    public final HomeTab getBottomNavigationTab() {
        return HomeTab.SEARCH;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only on a fresh start; after recreation the fragment manager restores the existing
        // fragment, and replacing it again would discard that instance and its state.
        if (bundle == null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
            CursorReader.performFragmentTransaction(supportFragmentManager, SearchFragmentTransaction.INSTANCE);
        }
    }
}
