/*
 * Single-pane screen that shows the booking products list fragment under the product details
 * title.
 */
package com.selratia.base.ui.bookings.products;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selratia.base.R;
import com.selratia.base.ui.navigation.BaseSinglePaneActivity;

public final class BookingProductsListActivity extends BaseSinglePaneActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(R.string.title_product_details);
    }

    @Override
    public final Fragment createFragment() {
        return new BookingProductsListFragment();
    }
}
