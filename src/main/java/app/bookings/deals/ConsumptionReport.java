/*
 * Holds the sources a booking's consumption report reads from: orders, contracts, a won check and
 * the deal. It also defines two value types for the report's results. ReportMapper reads the
 * contract source from this object. ProductsWithCurrency pairs a product list with one currency.
 * AggregatedProduct holds one summed line per template and provider, as built by
 * ProductsByTemplateMapper.
 */
package app.bookings.deals;

import app.bookings.model.ProductData;
import app.agenda.Builders;

import com.selratia.base.util.CurrencyCode;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;
import java.util.List;

public final class ConsumptionReport {
    public final OrderListSource orderSource;
    public final ContractListSource contractSource;
    public final WonChecker consumptionPreferencesProvider;
    public final DealSource dealFetcher;

    /**
     * Only the won checker and the deal source are null-checked; the order and contract sources
     * are stored exactly as given.
     */
    public ConsumptionReport(OrderListSource orderSource, ContractListSource contractSource, WonChecker consumptionPreferencesProvider, DealSource dealFetcher) {
        Intrinsics.checkNotNullParameter((Object) consumptionPreferencesProvider, "consumptionPreferencesProvider");
        Intrinsics.checkNotNullParameter((Object) dealFetcher, "dealFetcher");
        this.orderSource = orderSource;
        this.contractSource = contractSource;
        this.consumptionPreferencesProvider = consumptionPreferencesProvider;
        this.dealFetcher = dealFetcher;
    }

    public static final class ProductsWithCurrency {
        public final CurrencyCode currency;
        public final List<ProductData> products;

        /**
         * Currency must be non-null because hashCode reads its currencyCode directly.
         */
        public ProductsWithCurrency(CurrencyCode currency, List<ProductData> products) {
            Intrinsics.checkNotNullParameter((Object) currency, "currency");
            this.currency = currency;
            this.products = products;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ProductsWithCurrency)) {
                return false;
            }
            ProductsWithCurrency productsWithCurrency = (ProductsWithCurrency) obj;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so the
            // product lists must match element by element in order.
            if (!Intrinsics.areEqual(this.currency, productsWithCurrency.currency) || !Intrinsics.areEqual(this.products, productsWithCurrency.products)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // For example, a products hash of 5 and a currency-code hash of 2 give 5 + 2 * 31 =
            // 67. Both fields also decide equals, so equal objects hash alike.
            return this.products.hashCode() + (this.currency.currencyCode.hashCode() * 31);
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("ProductsWithCurrency(currency=");
            sb.append(this.currency);
            sb.append(", products=");
            // The string is finished through Builders.appendClosing, which gets the builder, the
            // products list and the closing ')'.
            return Builders.appendClosing(sb, this.products, ')');
        }
    }

    public static final class AggregatedProduct {
        public final String name;
        public final BigDecimal value;
        public final String providerName;
        public final CurrencyCode currency;

        /**
         * Parameter order differs from field order: callers pass name, providerName, value,
         * currency. Only name is required; the other three may be null.
         */
        public AggregatedProduct(String name, String providerName, BigDecimal value, CurrencyCode currency) {
            Intrinsics.checkNotNullParameter((Object) name, "name");
            this.name = name;
            this.providerName = providerName;
            this.value = value;
            this.currency = currency;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AggregatedProduct)) {
                return false;
            }
            AggregatedProduct aggregatedProduct = (AggregatedProduct) obj;
            // All four fields take part, so two lines with the same name but a different provider,
            // value or currency are unequal.
            if (!Intrinsics.areEqual(this.name, aggregatedProduct.name) || !Intrinsics.areEqual(this.providerName, aggregatedProduct.providerName) || !Intrinsics.areEqual(this.value, aggregatedProduct.value) || !Intrinsics.areEqual(this.currency, aggregatedProduct.currency)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // The hash folds the fields in the order name, providerName, value, currency, with a
            // multiplier of 31 between steps; a null providerName counts as 0.
            int hashCode = this.name.hashCode() * 31;
            String str = this.providerName;
            // A null currency, which the constructor allows, contributes zero to the hash.
            return (this.currency == null ? 0 : this.currency.currencyCode.hashCode()) + Builders.hashObject(this.value, (hashCode + (str == null ? 0 : str.hashCode())) * 31, 31);
        }

        @Override
        public final String toString() {
            return "AggregatedProduct(name=" + this.name + ", providerName=" + this.providerName + ", value=" + this.value + ", currency=" + this.currency + ")";
        }
    }
}
