/*
 * Product carries a row's variation, selling price, currency and quantity. It is compared and
 * hashed on all four fields, and variation is the only field allowed to be null.
 */
package com.selratia.base.ui.products.model;

import android.content.Context;

import java.math.BigDecimal;

import org.chalup.microorm.annotations.Column;
import app.agenda.Builders;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the Android context used when building products, together with the Product row type bound
 * through its Column names.
 */
public final class ProductsContextHolder {

    public final Context context;

    /**
     * Two products are equal only when all four fields match. BigDecimal equality also requires
     * the same scale, so selling prices 5.0 and 5.00 differ.
     */
    public static final class Product {
        @Column("variation")
        private final BigDecimal variation;
        @Column("selling_price")
        private final BigDecimal sellingPrice;
        @Column("currency")
        private final String currency;
        @Column("quantity")
        private final long quantity;

        public Product(BigDecimal variation, BigDecimal sellingPrice, String currency, long quantity) {
            // variation is not checked and may be null; sellingPrice and currency must be present.
            Intrinsics.checkNotNullParameter(sellingPrice, "sellingPrice");
            Intrinsics.checkNotNullParameter(currency, "currency");
            this.variation = variation;
            this.sellingPrice = sellingPrice;
            this.currency = currency;
            this.quantity = quantity;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Product)) {
                return false;
            }
            Product product = (Product) obj;
            // areEqual treats two null variations as equal.
            if (!Intrinsics.areEqual(this.variation, product.variation) || !Intrinsics.areEqual(this.sellingPrice, product.sellingPrice) || !Intrinsics.areEqual(this.currency, product.currency) || this.quantity != product.quantity) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            BigDecimal bigDecimal = this.variation;
            // A null variation contributes 0 to the start of the hashObject chain over
            // sellingPrice and currency, and Long.hashCode of quantity is added last.
            return Long.hashCode(this.quantity) + Builders.hashObject(this.currency, Builders.hashObject(this.sellingPrice, (bigDecimal == null ? 0 : bigDecimal.hashCode()) * 31, 31), 31);
        }

        public final String toString() {
            return Builders.appendClosing(new StringBuilder("Product(variation=").append(this.variation).append(", sellingPrice=").append(this.sellingPrice).append(", currency=").append(this.currency).append(", quantity="), this.quantity, ')');
        }
    }

    /**
     * Stored as given, with no null check.
     */
    public ProductsContextHolder(Context context) {
        this.context = context;
    }
}
