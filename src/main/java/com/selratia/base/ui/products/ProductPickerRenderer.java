/*
 * Renders one ProductPickerData into the presenter's view. Both lists go to setProducts, then the
 * first-sync progress indicator is turned off, so any emission ends the first-sync state, even one
 * with empty lists.
 */
package com.selratia.base.ui.products;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ProductPickerRenderer extends Lambda implements Function1 {
    public final ProductPickerPresenter presenter;

    public ProductPickerRenderer(final ProductPickerPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Object invoke(final Object param) {
        // The argument must be a ProductPickerData or the cast throws.
        final ProductPickerPresenter.ProductPickerData data = (ProductPickerPresenter.ProductPickerData) param;
        final ProductPickerView view = presenter.unassignedProductSource;
        view.setProducts(data.templates, data.unassignedProducts);
        view.setFirstSyncInProgress(false);
        return Unit.INSTANCE;
    }
}
