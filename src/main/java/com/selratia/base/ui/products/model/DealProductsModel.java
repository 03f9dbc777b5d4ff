/*
 * Holds the three objects the deal loaders share: a LoaderObservable, a DealValueFetcherIdProvider
 * and the DealIdProvider whose local id DealInfoLoader queries. The nested DealInfo is the row
 * type that MicroOrm fills from the "currency" and "scope" columns.
 */
package com.selratia.base.ui.products.model;

import java.math.BigDecimal;

import org.chalup.microorm.annotations.Column;
import com.selratia.base.util.LoaderObservable;
import kotlin.jvm.internal.Intrinsics;

public final class DealProductsModel {

    public final LoaderObservable loaderObservable;

    public final DealValueFetcherIdProvider dealValueFetcherIdProvider;

    public final DealIdProvider dealIdProvider;

    /**
     * Immutable row of a deal's currency and amount, with equality and hash over both fields.
     * BigDecimal equality counts scale, so amounts 1.0 and 1.00 make unequal rows.
     */
    public static final class DealInfo {
        @Column("currency")
        private final String currency;
        @Column("scope")
        private final BigDecimal value;

        public DealInfo(String currency, BigDecimal value) {
            Intrinsics.checkNotNullParameter(currency, "currency");
            Intrinsics.checkNotNullParameter(value, "value");
            this.currency = currency;
            this.value = value;
        }

        public final String getCurrency() {
            return this.currency;
        }

        public final BigDecimal getValue() {
            return this.value;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DealInfo)) {
                return false;
            }
            DealInfo dealInfo = (DealInfo) obj;
            if (!Intrinsics.areEqual(this.currency, dealInfo.currency) || !Intrinsics.areEqual(this.value, dealInfo.value)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            // Currency hash times 31 plus the amount's hash.
            return this.value.hashCode() + (this.currency.hashCode() * 31);
        }

        public final String toString() {
            return "DealInfo(currency=" + this.currency + ", value=" + this.value + ")";
        }
    }

    public DealProductsModel(LoaderObservable loaderObservable, DealValueFetcherIdProvider dealValueFetcherIdProvider, DealIdProvider dealIdProvider) {
        // Only dealIdProvider is null-checked; the other two references are stored as given, null
        // included.
        Intrinsics.checkNotNullParameter(dealIdProvider, "dealIdProvider");
        this.loaderObservable = loaderObservable;
        this.dealValueFetcherIdProvider = dealValueFetcherIdProvider;
        this.dealIdProvider = dealIdProvider;
    }
}
