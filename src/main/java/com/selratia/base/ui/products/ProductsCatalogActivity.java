/*
 * Single-pane host whose only content is a new ProductsCatalogFragment.
 */
package com.selratia.base.ui.products;

import androidx.fragment.app.Fragment;

import com.selratia.base.ui.navigation.BaseSinglePaneActivity;

public class ProductsCatalogActivity extends BaseSinglePaneActivity {

	@Override
	public final Fragment createFragment() {
		return new ProductsCatalogFragment();
	}

}
