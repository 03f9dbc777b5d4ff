package com.selratia.base.ui.products.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import binding.AttributeFilterConfig;

import butterknife.Unbinder;

import com.selratia.base.R;

/**
 * Binds the fragment's view fields from the inflated layout; a missing view or wrong type fails at
 * bind time with the field name in the message.
 */
public final class ProductEditFragment_ViewBinding implements Unbinder {
    public ProductEditFragment target;

    /**
     * Assigns every bound field immediately, so accessors work as soon as this constructor
     * returns.
     */
    public ProductEditFragment_ViewBinding(ProductEditFragment productEditFragment, View view) {
        this.target = productEditFragment;
        productEditFragment.unitPrice = AttributeFilterConfig.findViewAsType(view, R.ResourceIds.unit_price, "field 'unitPrice'", TextView.class);
        productEditFragment.sellingPrice = AttributeFilterConfig.castView(AttributeFilterConfig.findView(view, R.ResourceIds.selling_price, "field 'sellingPrice'"), R.ResourceIds.selling_price, "field 'sellingPrice'", TextView.class);
        productEditFragment.quantity = AttributeFilterConfig.castView(AttributeFilterConfig.findView(view, R.ResourceIds.quantity, "field 'quantity'"), R.ResourceIds.quantity, "field 'quantity'", EditText.class);
        productEditFragment.provider = AttributeFilterConfig.castView(AttributeFilterConfig.findView(view, R.ResourceIds.provider, "field 'provider'"), R.ResourceIds.provider, "field 'provider'", TextView.class);
        productEditFragment.variationType = AttributeFilterConfig.castView(AttributeFilterConfig.findView(view, R.ResourceIds.product_variation_type, "field 'variationType'"), R.ResourceIds.product_variation_type, "field 'variationType'", TextView.class);
        productEditFragment.variationValue = AttributeFilterConfig.castView(AttributeFilterConfig.findView(view, R.ResourceIds.product_variation_value, "field 'variationValue'"), R.ResourceIds.product_variation_value, "field 'variationValue'", TextView.class);
        productEditFragment.currency = AttributeFilterConfig.castView(AttributeFilterConfig.findView(view, R.ResourceIds.currency, "field 'currency'"), R.ResourceIds.currency, "field 'currency'", TextView.class);
        productEditFragment.totalValue = AttributeFilterConfig.castView(AttributeFilterConfig.findView(view, R.ResourceIds.product_total_value, "field 'totalValue'"), R.ResourceIds.product_total_value, "field 'totalValue'", TextView.class);
    }

    /**
     * Clears target first and then every field. A second call throws, which is why the fragment
     * swaps in Unbinder.EMPTY after unbinding.
     */
    @Override
    public final void unbind() {
        ProductEditFragment productEditFragment = this.target;
        if (productEditFragment != null) {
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
