/*
 * Starts the product picker for a deal and turns its activity results into subject emissions. A
 * template pick chains an INSERT activity, whose result is published on createdProductSubject. An
 * unassigned-product pick is published on unassignedProductSubject. The fragment must forward its
 * activity results to handleActivityResult, which claims only this launcher's two request codes.
 */
package app.shared;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.selratia.base.api.model.Product;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.products.CreatedProductInfo;
import com.selratia.base.ui.products.ProductPickerActivity;
import com.selratia.base.ui.products.ProductPickerFragment;
import com.selratia.base.util.IntentDumper;

import kotlin.jvm.internal.Intrinsics;

import rx.subjects.BehaviorSubject;

import text.StringBuilderHelper;

public final class ProductPickerLauncher {
    public final Activity activity;
    public final BehaviorSubject<CreatedProductInfo> createdProductSubject;
    public final Fragment fragment;
    /**
     * The two codes must differ: handleActivityResult checks assignOrCreateProductId first, so a
     * shared code would never reach the create branch.
     */
    public final ProductPickerRequestIds requestIds;
    public final BehaviorSubject<ProductPickerFragment.UnassignedProductInfo> unassignedProductSubject;

    public static final class ProductPickerRequestIds {

        public final int createProductId;

        public final int assignOrCreateProductId;

        public ProductPickerRequestIds(int createProductId, int assignOrCreateProductId) {
            this.createProductId = createProductId;
            this.assignOrCreateProductId = assignOrCreateProductId;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ProductPickerRequestIds)) {
                return false;
            }
            ProductPickerRequestIds productPickerRequestIds = (ProductPickerRequestIds) obj;
            return this.createProductId == productPickerRequestIds.createProductId && this.assignOrCreateProductId == productPickerRequestIds.assignOrCreateProductId;
        }

        @Override
        public final int hashCode() {
            // Standard 31-multiplier combination: ids 2 and 3 give 3 + 2*31 = 65.
            return Integer.hashCode(this.assignOrCreateProductId) + (Integer.hashCode(this.createProductId) * 31);
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("ProductPickerRequestIds(createProductId=");
            sb.append(this.createProductId);
            sb.append(", assignOrCreateProductId=");
            return StringBuilderHelper.build(sb, this.assignOrCreateProductId, ')');
        }
    }

    public ProductPickerLauncher(Activity activity, Fragment fragment, ProductPickerRequestIds productPickerRequestIds) {
        this.activity = activity;
        this.fragment = fragment;
        this.requestIds = productPickerRequestIds;
        this.createdProductSubject = BehaviorSubject.create();
        this.unassignedProductSubject = BehaviorSubject.create();
    }

    /**
     * Opens ProductPickerActivity with a PICK intent on the products URI under the deal, with
     * unscheduled products enabled; the result returns under assignOrCreateProductId.
     */
    public final void launchProductPicker(long dealLocalId) {
        Uri dealUri = ProviderContract.BookingInsertUri.buildUri(dealLocalId);
        Uri productsContentUri = ProviderContract.Products.CONTENT_URI;
        Uri productsUri = ProviderContract.getInstanceUri(dealUri, Product.class);
        Intent pickIntent = new Intent("android.intent.action.PICK", productsUri, this.activity, ProductPickerActivity.class).putExtra("unscheduled_products_enabled_extra", true);
        Intrinsics.checkNotNullExpressionValue(pickIntent, "putExtra(...)");
        this.fragment.startActivityForResult(pickIntent, this.requestIds.assignOrCreateProductId);
    }

    /**
     * Returns true for either of this launcher's request codes, cancelled results included, and
     * false for any other code so the caller can handle it.
     */
    public final boolean handleActivityResult(int requestCode, int resultCode, Intent intent) {
        int createRequestCode = this.requestIds.createProductId;
        if (requestCode == this.requestIds.assignOrCreateProductId) {
            if (resultCode != Activity.RESULT_OK) {
                return true;
            }
            // An OK result must carry data; a null intent throws NullPointerException.
            Intrinsics.checkNotNull(intent);
            // Template pick: starts an INSERT activity for that template under the deal, with the
            // no-persist flag set; its result comes back under createProductId.
            if (intent.hasExtra("product_template_id_extra") && intent.hasExtra("deal_local_id_extra")) {
                long longExtra = intent.getLongExtra("product_template_id_extra", 0L);
                Uri dealUri = ProviderContract.BookingInsertUri.buildUri(intent.getLongExtra("deal_local_id_extra", 0L));
                Uri productsContentUri = ProviderContract.Products.CONTENT_URI;
                Uri productsUri = ProviderContract.getInstanceUri(dealUri, Product.class);
                Intent insertIntent = new Intent("android.intent.action.INSERT", productsUri).putExtra("product_template_id", longExtra).putExtra("don't_persist_changes", true);
                Intrinsics.checkNotNullExpressionValue(insertIntent, "putExtra(...)");
                this.fragment.startActivityForResult(insertIntent, createRequestCode);
            } else {
                if (!intent.hasExtra("unassigned_product_info_extra")) {
                    // Results with neither the template pair nor unassigned-product info are
                    // rejected, with the whole intent dumped into the message.
                    throw new IllegalArgumentException("invalid result from product picker: " + IntentDumper.dumpIntent(intent));
                }
                this.unassignedProductSubject.onNext((ProductPickerFragment.UnassignedProductInfo) intent.getParcelableExtra("unassigned_product_info_extra"));
            }
            return true;
        }
        // Codes from other sources are not consumed.
        if (requestCode != createRequestCode) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK) {
            return true;
        }
        Intrinsics.checkNotNull(intent);
        // BehaviorSubject replays this latest created product to later subscribers.
        this.createdProductSubject.onNext((CreatedProductInfo) intent.getParcelableExtra("created_product_info"));
        return true;
    }
}
