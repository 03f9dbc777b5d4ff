/*
 * Turns a product action, an optional preferred currency and a catalog product into the form's
 * starting state. A none action yields the shared empty state. A currency action picks a currency
 * that the product has a price in and builds a ProductData with quantity 1 and no provider or
 * booking. When the SBG_ACCOUNT feature is enabled, the selling price starts at zero instead of
 * the template price, and the variation is then computed against the template price.
 */
package com.selratia.base.ui.products.model;

import com.selratia.base.api.model.CatalogProduct;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.features.BooleanMetadataStorer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;
import java.util.Set;

public final class ProductDataBuilder extends Lambda implements Function3 {
    /**
     * Read during invoke for the feature flag store, which decides the starting selling price and
     * variation.
     */
    public final ProductsDependencies dependencies;

    public ProductDataBuilder(ProductsDependencies productsDependencies) {
        super(3);
        this.dependencies = productsDependencies;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ProductActionFetcher.ProductAction action = (ProductActionFetcher.ProductAction) obj;
        String preferredCurrency = (String) obj2;
        CatalogProduct template = (CatalogProduct) obj3;
        ProductsDependencies productsDependencies = this.dependencies;
        if (Intrinsics.areEqual(action, ProductActionFetcher.ProductAction.ProductActionNone.INSTANCE)) {
            return ProductFormState.Empty.EMPTY;
        }
        // Any action that is neither none nor a currency action fails with
        // NoWhenBranchMatchedException.
        if (!(action instanceof ProductActionFetcher.ProductAction.ProductActionCurrency)) {
            throw new NoWhenBranchMatchedException();
        }
        String actionCurrency = ((ProductActionFetcher.ProductAction.ProductActionCurrency) action).currency;
        Set<String> keySet = template.prices.keySet();
        // Precedence: the action's currency if the product has a price in it, else the preferred
        // currency if non-null and priced, else the first key of the price map. Example: keys
        // {EUR, USD}, action GBP, preferred USD gives USD. An empty price map makes first throw
        // NoSuchElementException.
        String chosenCurrency = keySet.contains(actionCurrency) ? actionCurrency : (preferredCurrency == null || !keySet.contains(preferredCurrency)) ? CollectionsKt.first(keySet) : preferredCurrency;
        Object templatePrice = template.prices.get(chosenCurrency);
        // The chosen key is always in the map, but its value could still be null; this fails fast
        // in that case.
        Intrinsics.checkNotNull(templatePrice);
        BigDecimal sellingPrice = (BigDecimal) templatePrice;
        // The flag is read here and again in the variation branch, so both reads must agree for
        // the variation to describe this price.
        BigDecimal initialSellingPrice = productsDependencies.booleanMetadataStorer.isEnabled2(BooleanMetadataStorer.Feature2.SBG_ACCOUNT) ? BigDecimal.ZERO : sellingPrice;
        Map<String, BigDecimal> templatePrices = template.prices;
        String templateName = template.name;
        Long templateMaxDiscount = template.maxDiscount;
        Long templateMaxMarkup = template.maxMarkup;
        Intrinsics.checkNotNull(initialSellingPrice);
        // Variation is the percentage difference from the template price; none when that price is zero.
        BigDecimal variation = BigDecimal.ZERO;
        // A zero template price gives a null variation, which avoids dividing by zero. With the
        // flag off, the selling price equals the template price, so the variation stays zero.
        if (sellingPrice.compareTo(variation) == 0) {
            variation = null;
        } else if (productsDependencies.booleanMetadataStorer.isEnabled2(BooleanMetadataStorer.Feature2.SBG_ACCOUNT)) {
            // Computes (initial / template - 1) * 100 to 2 places. Example: template 25.00,
            // initial 0 gives 0.000000, then -1.000000, then -100.0000, and finally -100.00.
            variation = initialSellingPrice.divide(sellingPrice, 6, RoundingMode.HALF_UP).subtract(BigDecimal.ONE).movePointRight(2).setScale(2, RoundingMode.HALF_UP);
        }
        BigDecimal cost = template.cost;
        String templateCostCurrency = template.costCurrency;
        String templateDescription = template.description;
        String templateSku = template.sku;
        int templateVersion = template.version;
        String templateId = template.id;
        Intrinsics.checkNotNull(templatePrices);
        Intrinsics.checkNotNull(templateName);
        Intrinsics.checkNotNull(templateDescription);
        Intrinsics.checkNotNull(templateSku);
        Intrinsics.checkNotNull(templateId);
        long initialQuantity = 1;
        // Provider id, provider name and booking id start as null, and quantity starts at 1.
        return new ProductFormState.ProductData(templatePrices, templateName, templateMaxDiscount, templateMaxMarkup, variation, initialSellingPrice, chosenCurrency, initialQuantity, null, null, templateDescription, cost, templateSku, templateCostCurrency, templateVersion, templateId, null);
    }
}
