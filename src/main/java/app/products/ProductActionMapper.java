/*
 * Pairs a product action view with a BooleanMetadataStorer; the storer must be non-null at
 * construction, while the view is stored as given.
 */
package app.products;

import com.selratia.base.ui.products.view.ProductAction;
import kotlin.jvm.internal.Intrinsics;
import app.features.BooleanMetadataStorer;

public final class ProductActionMapper {
    public final ProductAction actionView;
    public final BooleanMetadataStorer metadataStorer;

    public ProductActionMapper(BooleanMetadataStorer booleanMetadataStorer, ProductAction productAction) {
        Intrinsics.checkNotNullParameter(booleanMetadataStorer, "booleanMetadataStorer");
        this.metadataStorer = booleanMetadataStorer;
        this.actionView = productAction;
    }
}
