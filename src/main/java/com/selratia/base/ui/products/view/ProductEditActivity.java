/*
 * Edit screen whose only customization is supplying a fresh ProductEditFragment each time
 * BaseEditActivity asks for its content fragment.
 */
package com.selratia.base.ui.products.view;

import androidx.fragment.app.Fragment;

import com.selratia.base.ui.navigation.BaseEditActivity;

public final class ProductEditActivity extends BaseEditActivity {
    @Override // com.selratia.base.ui.navigation.BaseEditActivity
    public final Fragment createFragment() {
        return new ProductEditFragment();
    }
}
