package com.selratia.base.ui.products;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.selratia.base.api.model.Product;
import com.selratia.base.api.model.CatalogProduct;

/**
 * Function-style callback that forwards a loaded product to the owner's listener; which callback
 * runs is fixed at construction by kind.
 */
public final class ProductTemplateEventHandler extends Lambda implements Function1 {
    // Selects which listener callback this instance forwards to.
    public final int kind;
    public final ProductPickerPresenter owner;

    public ProductTemplateEventHandler(ProductPickerPresenter dialogState, int i) {
        super(1);
        this.kind = i;
        this.owner = dialogState;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 expects a Product, any other kind a CatalogProduct; a mismatched argument fails with
        // ClassCastException.
        switch (this.kind) {
            case 0:
                final Product product2 = (Product) obj;
                this.owner.resultHandler.onItemSaved(product2);
                return Unit.INSTANCE;
            default:
                this.owner.resultHandler.onVariantSelected((CatalogProduct) obj);
                return Unit.INSTANCE;
        }
    }
}
