package com.selratia.base.ui.products;

import java.util.List;

/**
 * Maps a templates list to picker data with no unassigned products.
 */
public final class ProductPickerDataMapper extends fv.l_2 implements ev.l_2 {

    public static final ProductPickerDataMapper INSTANCE = new ProductPickerDataMapper(1);

    public ProductPickerDataMapper(final int arity) {
        super(arity);
    }

    @Override
    public Object invoke(final Object templates) {
        // The second list is the shared empty list from su.s_2.m.
        return new ProductPickerPresenter.ProductPickerData((List) templates, (List) su.s_2.m);
    }
}
