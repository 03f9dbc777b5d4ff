/*
 * Turns a list of DealInfo into one Money. Exactly one row gives that row's currency and value; an
 * empty list, or one with two or more rows, gives a zero amount in the cached currency code.
 */
package com.selratia.base.ui.products.model;

import java.math.BigDecimal;
import java.util.List;

import com.selratia.base.ui.products.Money;
import com.selratia.base.util.CachedValues;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DealMoneyMapper extends Lambda implements Function1 {
    public static final DealMoneyMapper INSTANCE = new DealMoneyMapper(1);

    public DealMoneyMapper(int i) {
        super(i);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        List list = (List) obj;
        // A null list throws here before any mapping takes place.
        Intrinsics.checkNotNull(list);
        DealProductsModel.DealInfo dealInfo = (DealProductsModel.DealInfo) CollectionsKt.singleOrNull(list);
        // BigDecimal.ZERO.setScale(2) is 0.00, zero carried with two decimal places.
        return dealInfo != null ? new Money(dealInfo.getCurrency(), dealInfo.getValue())
                : new Money(CachedValues.currencyCode.get(), BigDecimal.ZERO.setScale(2));
    }
}
