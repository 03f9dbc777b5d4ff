/*
 * Turns a selection in the product picker into the activity's result and closes the activity. Both
 * callbacks set RESULT_OK with an intent carrying the chosen item's data, then call finish, so the
 * result is in place before the activity ends.
 */
package com.selratia.base.ui.products;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.api.model.Product;
import com.selratia.base.api.model.CatalogProduct;

public final class ProductPickerActivityResult implements ProductsSelectionCallbacks {
    public final FragmentActivity activity;
    public final ProductPickerScreenPreferences screenPreferences;

    public ProductPickerActivityResult(final FragmentActivity activity, final ProductPickerScreenPreferences screenPreferences) {
        this.activity = activity;
        this.screenPreferences = screenPreferences;
    }

    @Override
    public void onVariantSelected(final CatalogProduct productTemplate) {
        // The second extra holds the provider id from the screen preferences, stored under the
        // deal_local_id_extra key.
        final Intent intent = new Intent()
                .putExtra("product_template_id_extra", productTemplate.localId)
                .putExtra("deal_local_id_extra", screenPreferences.getProviderId());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onItemSaved(final Product product) {
        // The saved product is packed with its local id, name, provider name and a Money built
        // from its currency and selling price.
        final Intent intent = new Intent()
                .putExtra("unassigned_product_info_extra", new ProductPickerFragment.UnassignedProductInfo(
                        product.localId, product.name, product.providerName,
                        new Money(product.currency, product.sellingPrice)
                ));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
