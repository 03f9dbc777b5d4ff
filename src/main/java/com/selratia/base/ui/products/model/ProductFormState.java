/*
 * Models a product form's state as one of two subclasses: a shared Empty instance, or a
 * ProductData snapshot. ProductData pairs a template's price map with the values chosen for one
 * line item. Every field except prices is tied to a database column through MicroOrm Column
 * annotations. It behaves as a value type: equals compares all seventeen fields, hashCode mixes
 * the same fields, and withPrices copies every field except the price map into a new instance.
 */
package com.selratia.base.ui.products.model;

import org.chalup.microorm.annotations.Column;
import java.math.BigDecimal;
import java.util.Map;
import java.util.TreeMap;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ProductFormState {
    private ProductFormState() {
    }

    /**
     * Constructor for the subclasses; the marker argument is unused and the subclasses pass null.
     */
    public ProductFormState(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class Empty extends ProductFormState {
        /**
         * Empty does not override equals, so equality is identity; ProductDataBuilder returns this
         * instance for a none action.
         */
        public static final Empty EMPTY = new Empty(null);

        public Empty(DefaultConstructorMarker defaultConstructorMarker) {
            super(defaultConstructorMarker);
        }
    }

    public static final class ProductData extends ProductFormState {
        /**
         * ProductDataBuilder leaves this null, as it does providerId and providerName.
         */
        @Column("booking_id")
        private Long bookingId;
        @Column("cost")
        private BigDecimal cost;
        @Column("cost_currency")
        private String costCurrency;
        @Column("currency")
        private final String currency;
        @Column("description")
        private String description;
        @Column("max_discount")
        private final Long maxDiscount;
        @Column("max_markup")
        private final Long maxMarkup;
        @Column("name")
        private String name;
        @Column("product_template_id")
        private String productTemplateId;
        @Column("provider_id")
        private final Long providerId;
        @Column("provider_name")
        private final String providerName;
        /**
         * Starts at 1 when built by ProductDataBuilder.
         */
        @Column("quantity")
        private final long quantity;
        /**
         * The only field without a Column annotation.
         */
        public final Map<String, BigDecimal> prices;
        @Column("selling_price")
        private final BigDecimal sellingPrice;
        @Column("sku")
        private String sku;
        @Column("product_template_version")
        private int templateVersion;
        /**
         * ProductDataBuilder sets this to null when the template price is zero, which is why it is
         * nullable.
         */
        @Column("variation")
        private final BigDecimal variation;

        /**
         * Stores arguments as given, with no null checks. The unchecked cast only widens the
         * wildcard type, so the caller's map object itself is kept.
         */
        public ProductData(Map<String, ? extends BigDecimal> prices, String name, Long maxDiscount, Long maxMarkup, BigDecimal variation, BigDecimal sellingPrice, String currency, long quantity, Long providerId, String providerName, String description, BigDecimal cost, String sku, String costCurrency, int templateVersion, String productTemplateId, Long bookingId) {
            super(null);
            this.prices = (Map<String, BigDecimal>) prices;
            this.name = name;
            this.maxDiscount = maxDiscount;
            this.maxMarkup = maxMarkup;
            this.variation = variation;
            this.sellingPrice = sellingPrice;
            this.currency = currency;
            this.quantity = quantity;
            this.providerId = providerId;
            this.providerName = providerName;
            this.description = description;
            this.cost = cost;
            this.sku = sku;
            this.costCurrency = costCurrency;
            this.templateVersion = templateVersion;
            this.productTemplateId = productTemplateId;
            this.bookingId = bookingId;
        }

        /**
         * Returns a new instance with the given map as prices and every other field copied; the
         * source is left unchanged. A TreeMap keeps the currencies sorted by key.
         */
        public static ProductData withPrices(ProductData productData, TreeMap treeMap) {
            return new ProductData(treeMap, productData.name, productData.maxDiscount, productData.maxMarkup, productData.variation, productData.sellingPrice, productData.currency, productData.quantity, productData.providerId, productData.providerName, productData.description, productData.cost, productData.sku, productData.costCurrency, productData.templateVersion, productData.productTemplateId, productData.bookingId);
        }

        public final Long getBookingId() {
            return this.bookingId;
        }

        public final BigDecimal getCost() {
            return this.cost;
        }

        public final String getCostCurrency() {
            return this.costCurrency;
        }

        public final String getCurrency() {
            return this.currency;
        }

        /**
         * References are compared null-safely with equals, so BigDecimal fields are
         * scale-sensitive: a price of 1.0 is not equal to 1.00.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ProductData)) {
                return false;
            }
            ProductData productData = (ProductData) obj;
            if (!Intrinsics.areEqual(this.prices, productData.prices)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, productData.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.maxDiscount, productData.maxDiscount)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.maxMarkup, productData.maxMarkup)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.variation, productData.variation)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.sellingPrice, productData.sellingPrice)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.currency, productData.currency)) {
                return false;
            }
            // Primitive fields are compared directly.
            if (this.quantity != productData.quantity) {
                return false;
            }
            if (!Intrinsics.areEqual(this.providerId, productData.providerId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.providerName, productData.providerName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.description, productData.description)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.cost, productData.cost)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.sku, productData.sku)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.costCurrency, productData.costCurrency)) {
                return false;
            }
            if (this.templateVersion != productData.templateVersion) {
                return false;
            }
            if (!Intrinsics.areEqual(this.productTemplateId, productData.productTemplateId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.bookingId, productData.bookingId)) {
                return false;
            }
            return true;
        }

        public final String getDescription() {
            return this.description;
        }

        public final Long getMaxDiscount() {
            return this.maxDiscount;
        }

        public final Long getMaxMarkup() {
            return this.maxMarkup;
        }

        /**
         * Builds a 31-based polynomial over the same fields that equals checks, as (h + f) * 31
         * per step, using 0 for null nullable fields. Name, prices, sellingPrice, currency,
         * description, sku and productTemplateId are dereferenced directly, so they must be
         * non-null to hash.
         */
        @Override
        public final int hashCode() {
            // Seeds with prices and then folds in name: (prices * 31 + name) * 31.
            int hashCode = (this.name.hashCode() + (this.prices.hashCode() * 31)) * 31;
            Long l3 = this.maxDiscount;
            int i10 = 0;
            int hashCode2 = (hashCode + (l3 == null ? 0 : l3.hashCode())) * 31;
            Long l10 = this.maxMarkup;
            int hashCode3 = (hashCode2 + (l10 == null ? 0 : l10.hashCode())) * 31;
            BigDecimal bigDecimal = this.variation;
            int hashCode4 = (this.currency.hashCode() + ((this.sellingPrice.hashCode() + ((hashCode3 + (bigDecimal == null ? 0 : bigDecimal.hashCode())) * 31)) * 31)) * 31;
            int hashCode5 = (Long.hashCode(this.quantity) + hashCode4) * 31;
            Long providerId = this.providerId;
            int hashCode6 = (hashCode5 + (providerId == null ? 0 : providerId.hashCode())) * 31;
            String providerName = this.providerName;
            int hashCode7 = (this.description.hashCode() + ((hashCode6 + (providerName == null ? 0 : providerName.hashCode())) * 31)) * 31;
            BigDecimal cost = this.cost;
            int hashCode8 = (this.sku.hashCode() + ((hashCode7 + (cost == null ? 0 : cost.hashCode())) * 31)) * 31;
            String costCurrency = this.costCurrency;
            int hashCode9 = (Integer.hashCode(this.templateVersion) + ((hashCode8 + (costCurrency == null ? 0 : costCurrency.hashCode())) * 31)) * 31;
            int hashCode10 = (this.productTemplateId.hashCode() + hashCode9) * 31;
            Long bookingId = this.bookingId;
            // i10 stays 0, so a null bookingId adds nothing to the final sum.
            return hashCode10 + (bookingId != null ? bookingId.hashCode() : i10);
        }

        public final String getName() {
            return this.name;
        }

        public final String getProductTemplateId() {
            return this.productTemplateId;
        }

        public final Long getProviderId() {
            return this.providerId;
        }

        public final String getProviderName() {
            return this.providerName;
        }

        public final long getQuantity() {
            return this.quantity;
        }

        public final BigDecimal getSellingPrice() {
            return this.sellingPrice;
        }

        public final String getSku() {
            return this.sku;
        }

        public final BigDecimal getVariation() {
            return this.variation;
        }

        public final int getTemplateVersion() {
            return this.templateVersion;
        }

        @Override
        public final String toString() {
            StringBuilder sb2 = new StringBuilder("ProductData(prices=");
            sb2.append(this.prices);
            sb2.append(", name=");
            sb2.append(this.name);
            sb2.append(", maxDiscount=");
            sb2.append(this.maxDiscount);
            sb2.append(", maxMarkup=");
            sb2.append(this.maxMarkup);
            sb2.append(", variation=");
            sb2.append(this.variation);
            sb2.append(", sellingPrice=");
            sb2.append(this.sellingPrice);
            sb2.append(", currency=");
            sb2.append(this.currency);
            sb2.append(", quantity=");
            sb2.append(this.quantity);
            sb2.append(", providerId=");
            sb2.append(this.providerId);
            sb2.append(", providerName=");
            sb2.append(this.providerName);
            sb2.append(", description=");
            sb2.append(this.description);
            sb2.append(", cost=");
            sb2.append(this.cost);
            sb2.append(", sku=");
            sb2.append(this.sku);
            sb2.append(", costCurrency=");
            sb2.append(this.costCurrency);
            // The templateVersion field is printed under the label version.
            sb2.append(", version=");
            sb2.append(this.templateVersion);
            sb2.append(", productTemplateId=");
            sb2.append(this.productTemplateId);
            sb2.append(", bookingId=");
            sb2.append(this.bookingId);
            sb2.append(')');
            return sb2.toString();
        }
    }
}
