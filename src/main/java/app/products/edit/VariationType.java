/*
 * Lists the variation kinds a product can take, each bound to the string resource shown as its
 * title.
 */
package app.products.edit;

import com.selratia.base.R;

public enum VariationType {
    NO_VALUE(R.string.product_set_variation_label),
    MARKUP(R.string.variation_type_item_markup),
    DISCOUNT(R.string.variation_type_item_discount);

    private final int titleResId;

    VariationType(int titleResId) {
        this.titleResId = titleResId;
    }

    public final int getTitleResId() {
        return titleResId;
    }
}
