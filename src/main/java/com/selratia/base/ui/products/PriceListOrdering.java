/*
 * Returns a reordered copy of a list of Money entries and leaves the caller's list unchanged. The
 * cost currency is read from its supplier on every apply, so a later change shows up on the next
 * call.
 */
package com.selratia.base.ui.products;

import android.content.Context;

import com.google.common.base.Function;
import com.google.common.base.Supplier;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders a product's price list: the price in the product's cost currency first, the others by
 * currency code. Its callers build kind 11 only.
 */
public final class PriceListOrdering implements Function<List<Money>, List<Money>> {
    public final int kind;
    public final Supplier<?> costCurrency;

    public PriceListOrdering(int kind, Supplier<?> costCurrency, Context context) {
        this.kind = kind;
        this.costCurrency = costCurrency;
    }

    @Override
    public List<Money> apply(List<Money> prices) {
        Object currency = costCurrency.get();
        List<Money> ordered = new ArrayList<>(prices);
        ordered.sort((first, second) -> {
            boolean firstIsCost = first.currency != null && first.currency.equals(currency);
            boolean secondIsCost = second.currency != null && second.currency.equals(currency);
            if (firstIsCost != secondIsCost) {
                return firstIsCost ? -1 : 1;
            }
            // Other prices compare String.valueOf(currency), so a null currency becomes "null",
            // which sorts after upper-case codes: with cost EUR, [null, USD, EUR] becomes [EUR,
            // USD, null].
            return String.valueOf(first.currency).compareTo(String.valueOf(second.currency));
        });
        return ordered;
    }
}
