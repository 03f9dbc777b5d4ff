/*
 * Single-pane host for ProductPickerFragment with the product picker title. It does not inject
 * anything, because the fragment wires up its own presenter through ProductPickerModule.
 */
package com.selratia.base.ui.products;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selratia.base.R;
import com.selratia.base.ui.navigation.BaseSinglePaneActivity;

public final class ProductPickerActivity extends BaseSinglePaneActivity {

    @Override
    public final Fragment createFragment() {
        return new ProductPickerFragment();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_product_picker);
    }
}
