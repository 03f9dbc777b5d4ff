/*
 * Builds the ProductFieldComparator used to order prices, from a default currency, an optional
 * selected currency and a list of currencies.
 */
package com.selratia.base.ui.products.model;

import com.selratia.base.ui.products.ProductFieldComparator;
import com.google.common.collect.ImmutableMultiset;
import com.google.common.collect.Multiset;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function3;

import java.util.List;

public final class PricesCombiner extends Lambda implements Function3 {
    public static final PricesCombiner INSTANCE = new PricesCombiner(3);

    public PricesCombiner(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        String defaultCurrency = (String) o;
        String selectedCurrency = (String) o1;
        List currencyOrder = (List) o2;
        // A null selection falls back to the default. For example, inputs ("USD", null, list) give
        // a comparator with USD as both the selected and the default currency.
        if (selectedCurrency == null) {
            selectedCurrency = defaultCurrency;
        }
        Iterable iterable = currencyOrder;
        // Reuses an existing immutable multiset, otherwise copies the currencies into a new one.
        ImmutableMultiset currencies = ImmutableMultiset.copyOf(iterable);
        // The comparator receives the currencies as a multiset, so repeated entries in the list
        // are kept as counts rather than dropped.
        return new ProductFieldComparator(selectedCurrency, defaultCurrency, currencies);
    }
}
