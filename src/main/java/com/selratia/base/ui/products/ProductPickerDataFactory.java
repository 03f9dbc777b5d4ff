/*
 * Supplies a shared two-argument function that builds ProductPickerData from a templates list and
 * an unassigned products list, taken in that order.
 */
package com.selratia.base.ui.products;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function2;
import java.util.List;

public final class ProductPickerDataFactory extends FunctionReferenceImpl implements Function2 {

    /**
     * Shared instance; the class holds no state of its own.
     */
    public static final ProductPickerDataFactory INSTANCE = new ProductPickerDataFactory(2, ProductPickerPresenter.ProductPickerData.class, "<init>", "<init>(Ljava/util/List;Ljava/util/List;)V", 0);

    public ProductPickerDataFactory(final int arity, final Class owner, final String name, final String signature, final int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public Object invoke(final Object p0, final Object p1) {
        // Each argument must be a List or the cast throws; element types are not checked here.
        return new ProductPickerPresenter.ProductPickerData((List) p0, (List) p1);
    }
}
