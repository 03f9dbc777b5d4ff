/*
 * Builds ProductPickerData from a templates list alone, pairing it with an empty unassigned
 * products list. INSTANCE is a shared, stateless copy of this function.
 */
package com.selratia.base.ui.products;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.EmptyList;
import java.util.List;

public final class ProductPickerDataMapper extends Lambda implements Function1 {

    public static final ProductPickerDataMapper INSTANCE = new ProductPickerDataMapper(1);

    public ProductPickerDataMapper(final int arity) {
        super(arity);
    }

    @Override
    public Object invoke(final Object templates) {
        // The second list is the shared empty list from EmptyList.INSTANCE.
        return new ProductPickerPresenter.ProductPickerData((List) templates, (List) EmptyList.INSTANCE);
    }
}
