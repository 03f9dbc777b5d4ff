package com.selratia.base.ui.bookings.details.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selratia.base.R;

import app.ui.clicks.c_2;

/**
 * Looks up each product row view by id and casts it to TextView; the field name in quotes is used
 * in the error when a view is missing or of the wrong type.
 */
public final class ProductHolder_ViewBinding implements Unbinder {
    public ProductHolder target;

    public ProductHolder_ViewBinding(ProductHolder target, View source) {
        this.target = target;

        // Only the name view is looked up and cast in one call; the other fields are looked up,
        // then cast as a separate step.
        target.nameTextView = c_2.c(source, R.id.product_name, "field 'nameTextView'", TextView.class);
        target.countTextView = c_2.a(c_2.b(source, R.id.product_count, "field 'countTextView'"), R.id.product_count, "field 'countTextView'", TextView.class);
        target.providerTextView = c_2.a(c_2.b(source, R.id.provider_name, "field 'providerTextView'"), R.id.provider_name, "field 'providerTextView'", TextView.class);
        target.valueTextView = c_2.a(c_2.b(source, R.id.total_value, "field 'valueTextView'"), R.id.total_value, "field 'valueTextView'", TextView.class);
        target.consumptionValueTextView = c_2.a(c_2.b(source, R.id.consumption_value, "field 'consumptionValueTextView'"), R.id.consumption_value, "field 'consumptionValueTextView'", TextView.class);
    }

    /**
     * Clears every bound view so the holder keeps no reference to them; calling it twice throws.
     */
    @Override
    public void unbind() {
        ProductHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.nameTextView = null;
        target.countTextView = null;
        target.providerTextView = null;
        target.valueTextView = null;
        target.consumptionValueTextView = null;
    }
}
