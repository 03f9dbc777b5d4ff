/*
 * Fills each ProductHolder TextView from the row view by id and nulls all five on unbind. Every
 * lookup is required, so a row layout missing any of the ids fails at construction rather than
 * leaving a null field.
 */
package com.selratia.base.ui.bookings.details.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selratia.base.R;

import butterknife.internal.Utils;

public final class ProductHolder_ViewBinding implements Unbinder {
    public ProductHolder target;

    public ProductHolder_ViewBinding(ProductHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType and castView over findRequiredView do the same lookup and cast;
        // each fails if the id is absent or the view is not a TextView.
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'nameTextView'", TextView.class);
        target.countTextView = Utils.castView(Utils.findRequiredView(source, R.id.product_count, "field 'countTextView'"), R.id.product_count, "field 'countTextView'", TextView.class);
        target.providerTextView = Utils.castView(Utils.findRequiredView(source, R.id.provider_name, "field 'providerTextView'"), R.id.provider_name, "field 'providerTextView'", TextView.class);
        target.valueTextView = Utils.castView(Utils.findRequiredView(source, R.id.total_value, "field 'valueTextView'"), R.id.total_value, "field 'valueTextView'", TextView.class);
        target.consumptionValueTextView = Utils.castView(Utils.findRequiredView(source, R.id.consumption_value, "field 'consumptionValueTextView'"), R.id.consumption_value, "field 'consumptionValueTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        ProductHolder target = this.target;
        // Throws on a second unbind because target was already set to null.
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
