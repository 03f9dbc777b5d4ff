/*
 * Zero-argument action that puts a product's quantity back into the edit screen: it writes the
 * quantity as text to the view's sku field, then updates the presenter state with the captured
 * product.
 */
package app.products;

import app.products.edit.ProductFormView;
import com.selratia.base.ui.products.model.EditedProduct;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class QuantityUpdateAction extends Lambda implements Function0 {
    public final EditedProduct product;
    public final ProductEditPresenter this$0;

    public QuantityUpdateAction(ProductEditPresenter productEditPresenter, EditedProduct editedProduct) {
        super(0);
        this.this$0 = productEditPresenter;
        this.product = editedProduct;
    }

    @Override
    public final Object invoke() {
        ProductEditPresenter productEditPresenter = this.this$0;
        ProductFormView productFormView = productEditPresenter.view;
        EditedProduct editedProduct = this.product;
        // String.valueOf on the long gives plain digits, so a quantity of 3 shows as "3".
        productFormView.setSku(String.valueOf(editedProduct.getQuantity()));
        // DbProductSelector returns the captured product whatever state it receives, so the state
        // function yields this product regardless of the previous state.
        productEditPresenter.updateState(new DbProductSelector(editedProduct));
        return Unit.INSTANCE;
    }
}
