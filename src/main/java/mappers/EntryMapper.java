/*
 * Each kind is one step of a two-step chain. Kinds 6 and 8 turn an entry into a new price model.
 * Kind 7 and the default turn that model into an insert builder whose values come from the model's
 * content values.
 */
package mappers;

import com.selratia.base.api.model.ProductPrice;
import com.selratia.base.api.model.ProductTemplatePrice;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.UriQueryUtils;
import com.google.common.base.Function;

import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;

import java.math.BigDecimal;
import java.util.Map;

/**
 * Maps one currency-to-price entry of a synced product to its price row and the row to an insert:
 * kinds 6 and 7 for product prices, 8 and 9 for product template prices. The owner's local id is
 * filled in by the batch's back reference.
 */
public final class EntryMapper implements Function {
    public final int kind;

    public EntryMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 6: {
                // The key becomes the currency and the value the amount. For example, an entry EUR
                // to 12.50 gives a price with currency EUR and value 12.50.
                Map.Entry<String, BigDecimal> entry = (Map.Entry<String, BigDecimal>) obj;
                ProductPrice price = new ProductPrice();
                price.currency = entry.getKey();
                price.value = entry.getValue();
                return price;
            }
            case 7: {
                // The insert targets the product prices uri after UriQueryUtils.withDontSync. Its
                // columns come from the ModelRegistry adapter for ProductPrice.
                ContentInsertBuilder builder = ContentBuilderFactory.newInsert(UriQueryUtils.withDontSync(ProviderContract.ProductPrices.CONTENT_URI));
                // Only the columns the adapter yields for the price are put here. No owner id is
                // set.
                builder.values.putAll(ModelRegistry.adapters.toContentValues((ProductPrice) obj));
                return builder;
            }
            case 8: {
                Map.Entry<String, BigDecimal> entry = (Map.Entry<String, BigDecimal>) obj;
                ProductTemplatePrice price = new ProductTemplatePrice();
                price.currency = entry.getKey();
                price.value = entry.getValue();
                return price;
            }
            // Every kind other than 6, 7 and 8, not only 9, lands here and casts its input to
            // ProductTemplatePrice.
            default: {
                ContentInsertBuilder builder = ContentBuilderFactory.newInsert(UriQueryUtils.withDontSync(ProviderContract.ProductTemplatePrices.CONTENT_URI));
                builder.values.putAll(ModelRegistry.adapters.toContentValues((ProductTemplatePrice) obj));
                return builder;
            }
        }
    }
}
