/*
 * One function class performs six conversions, chosen by the type field set at construction and
 * exposed as six shared constants. They turn loaded lists into a first string, a single decimal or
 * zero, a map from currency ISO code to exchange rate, a ProductPrices wrapper around a price map,
 * a map from price currency to value, or the first catalog product. Every case except the
 * ProductPrices wrapper null-checks its input first.
 */
package com.selratia.base.ui.products.model;

import com.selratia.base.api.model.Currency;
import com.selratia.base.api.model.CatalogProduct;
import com.selratia.base.api.model.ProductPrice;
import com.selratia.base.ui.products.Money;
import com.selratia.base.ui.products.ProductPrices;
import com.google.common.collect.ImmutableMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.jvm.functions.Function1;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ProductValueMapper extends Lambda implements Function1 {
    public static final ProductValueMapper FIRST_STRING = new ProductValueMapper(1, 0);
    public static final ProductValueMapper DECIMAL_OR_ZERO = new ProductValueMapper(1, 1);
    public static final ProductValueMapper TO_MAP = new ProductValueMapper(1, 2);
    public static final ProductValueMapper WRAP_MAP = new ProductValueMapper(1, 3);
    public static final ProductValueMapper PRICES_MAP = new ProductValueMapper(1, 4);
    public static final ProductValueMapper FIRST_ITEM = new ProductValueMapper(1, 5);
    /**
     * This field selects the branch in invoke. Values 0 to 4 pick the numbered cases, and any
     * other value, including FIRST_ITEM's 5, falls to the catalog-product default.
     */
    public final int type;

    public ProductValueMapper(int arity, int type) {
        super(arity);
        this.type = type;
    }

    @Override
    public final Object invoke(Object o) {
        switch (this.type) {
            case 0: {
                List list = (List) o;
                Intrinsics.checkNotNull(list);
                // An empty list returns null instead of throwing, and elements after the first are
                // ignored.
                return (String) CollectionsKt.firstOrNull(list);
            }
            case 1: {
                List decimals = (List) o;
                Intrinsics.checkNotNull(decimals);
                // singleOrNull gives null both for an empty list and for two or more elements. So
                // [1.5] gives 1.5, while [] and [1.5, 2] both give zero.
                BigDecimal singleDecimal = (BigDecimal) CollectionsKt.singleOrNull(decimals);
                return singleDecimal == null ? BigDecimal.ZERO : singleDecimal;
            }
            case 2: {
                // Maps each currency's ISO code to its exchange rate.
                List currencyList = (List) o;
                Intrinsics.checkNotNull(currencyList);
                Iterable iterable = currencyList;
                // The map is sized from the list length but never below 16; a list of 3 currencies
                // still gets capacity 16.
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                int initialCapacity = capacity < 16 ? 16 : capacity;
                Map ratesByIso = new LinkedHashMap<>(initialCapacity);
                // LinkedHashMap keeps the list order. A repeated ISO code keeps its first position
                // but ends up with the last rate put.
                for (Currency currency2 : (Iterable<Currency>) iterable) {
                    ratesByIso.put(currency2.iso, currency2.exchangeRate);
                }
                return ratesByIso;
            }
            case 3: {
                Map pricesByCurrency = (Map) o;
                // The argument is copied into an immutable map, so later changes to it don't reach
                // ProductPrices. ImmutableMap.copyOf rejects null keys and null values.
                return new ProductPrices(ImmutableMap.copyOf(pricesByCurrency));
            }
            case 4: {
                // Maps each price's currency to its value.
                List productPrices = (List) o;
                Intrinsics.checkNotNull(productPrices);
                Iterable iterable = productPrices;
                ArrayList priceMoneys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                // Each price becomes a Money of its currency and value before being paired.
                for (ProductPrice productPrice : (Iterable<ProductPrice>) iterable) {
                    priceMoneys.add(new Money(productPrice.currency, productPrice.value));
                }
                List moneys = CollectionsKt.filterNotNull(priceMoneys);
                ArrayList pairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(moneys, 10));
                for (Money money : (ArrayList<Money>) moneys) {
                    String currency = money.currency;
                    BigDecimal value = money.value;
                    pairs.add(new Pair(currency, value));
                }
                // toMap keeps the last value for a repeated currency, so prices [(EUR, 10), (EUR,
                // 12)] give {EUR=12}.
                return MapsKt.toMap(pairs);
            }
            default: {
                List catalogProducts = (List) o;
                Intrinsics.checkNotNull(catalogProducts);
                // first throws NoSuchElementException on an empty list, unlike the other cases,
                // which return null or zero.
                return (CatalogProduct) CollectionsKt.first(catalogProducts);
            }
        }
    }
}
