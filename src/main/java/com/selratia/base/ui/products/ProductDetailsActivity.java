/*
 * Hilt-injected single-pane host that shows ProductDetailsFragment and sets the product details
 * title after the base class has created the activity.
 */
package com.selratia.base.ui.products;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selratia.base.R;

public class ProductDetailsActivity extends InjectableSinglePaneActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_product_details);
    }

    @Override
    public final Fragment createFragment() {
        return new ProductDetailsFragment();
    }
}
