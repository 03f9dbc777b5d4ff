package com.selratia.base.ui.products;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selratia.base.R;

/**
 * Shows ProductTemplateDetailsFragment for a product template, under the product details title.
 */
public class ProductTemplateDetailsActivity extends ProductsHiltActivity {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.title_product_details);
	}

	@Override
	public final Fragment createFragment() {
		return new ProductTemplateDetailsFragment();
	}

}
