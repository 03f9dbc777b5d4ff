/*
 * ButterKnife view binding for ProductEditFragment: the constructor looks up eight views in the
 * inflated layout and stores them in the fragment's fields, and unbind sets those fields back to
 * null.
 */
package com.selratia.base.ui.products.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.selratia.base.R;

public final class ProductEditFragment_ViewBinding implements Unbinder {
    public ProductEditFragment target;

    /**
     * Each lookup throws if its id is absent from the layout or if the view found has a different
     * type, so a layout missing any of these views fails at bind time.
     */
    public ProductEditFragment_ViewBinding(ProductEditFragment productEditFragment, View view) {
        this.target = productEditFragment;
        productEditFragment.unitPrice = Utils.findRequiredViewAsType(view, R.id.unit_price, "field 'unitPrice'", TextView.class);
        productEditFragment.sellingPrice = Utils.castView(Utils.findRequiredView(view, R.id.selling_price, "field 'sellingPrice'"), R.id.selling_price, "field 'sellingPrice'", TextView.class);
        productEditFragment.quantity = Utils.castView(Utils.findRequiredView(view, R.id.quantity, "field 'quantity'"), R.id.quantity, "field 'quantity'", EditText.class);
        productEditFragment.provider = Utils.castView(Utils.findRequiredView(view, R.id.provider, "field 'provider'"), R.id.provider, "field 'provider'", TextView.class);
        productEditFragment.variationType = Utils.castView(Utils.findRequiredView(view, R.id.product_variation_type, "field 'variationType'"), R.id.product_variation_type, "field 'variationType'", TextView.class);
        productEditFragment.variationValue = Utils.castView(Utils.findRequiredView(view, R.id.product_variation_value, "field 'variationValue'"), R.id.product_variation_value, "field 'variationValue'", TextView.class);
        productEditFragment.currency = Utils.castView(Utils.findRequiredView(view, R.id.currency, "field 'currency'"), R.id.currency, "field 'currency'", TextView.class);
        productEditFragment.totalValue = Utils.castView(Utils.findRequiredView(view, R.id.product_total_value, "field 'totalValue'"), R.id.product_total_value, "field 'totalValue'", TextView.class);
    }

    /**
     * Can succeed only once. A second call finds target already null and throws, which is why the
     * fragment resets its unbinder to EMPTY after calling this.
     */
    @Override
    public final void unbind() {
        ProductEditFragment productEditFragment = this.target;
        if (productEditFragment != null) {
            // target is cleared before the fields, so any later call goes to the throwing branch.
            this.target = null;
            productEditFragment.unitPrice = null;
            productEditFragment.sellingPrice = null;
            productEditFragment.quantity = null;
            productEditFragment.provider = null;
            productEditFragment.variationType = null;
            productEditFragment.variationValue = null;
            productEditFragment.currency = null;
            productEditFragment.totalValue = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
