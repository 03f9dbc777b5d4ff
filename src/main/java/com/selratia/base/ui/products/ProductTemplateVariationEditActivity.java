/*
 * Single-pane host that shows ProductEditFragment under the edit-product title. The title is set
 * after the base class has created the activity.
 */
package com.selratia.base.ui.products;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selratia.base.R;
import com.selratia.base.ui.navigation.BaseSinglePaneActivity;
import com.selratia.base.ui.products.view.ProductEditFragment;

public class ProductTemplateVariationEditActivity extends BaseSinglePaneActivity {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.title_edit_product);
	}

	@Override
	public final Fragment createFragment() {
		return new ProductEditFragment();
	}
}
