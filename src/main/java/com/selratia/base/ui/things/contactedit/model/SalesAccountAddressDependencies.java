/*
 * Bundles the change source, content resolver, MicroOrm schema and accounts source for address
 * loading. It also defines SalesAccountData, the row type that holds a billing and a shipping
 * address. ContactQueryLambda reads the resolver and schema from here, builds its projection from
 * SalesAccountData and maps the first result row into it.
 */
package com.selratia.base.ui.things.contactedit.model;

import android.content.ContentResolver;

import com.selratia.base.api.model.Account2;

import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;
import kotlin.jvm.internal.Intrinsics;

public final class SalesAccountAddressDependencies {
    public final ContentChangeSource permissionsSource;
    public final ContentResolver contentResolver;
    public final org.chalup.microorm.MicroOrm tableSchema;
    public final DataSourceProvider accountsSource;

    public SalesAccountAddressDependencies(ContentChangeSource permissionsSource, ContentResolver contentResolver, org.chalup.microorm.MicroOrm tableSchema, DataSourceProvider accountsSource) {
        this.permissionsSource = permissionsSource;
        this.contentResolver = contentResolver;
        this.tableSchema = tableSchema;
        this.accountsSource = accountsSource;
    }

    /**
     * Value type whose equality, hash and string form cover both addresses; the constructor
     * rejects null for either one.
     */
    public static final class SalesAccountData {

        /**
         * Marked Embedded so that MicroOrm reads the address's own fields from the same row, which
         * puts them into the projection built from this class.
         */
        @org.chalup.microorm.annotations.Embedded
        private final Account2.SalesAccountDetails.BillingAddress billingAddress;

        @org.chalup.microorm.annotations.Embedded
        private final Account2.SalesAccountDetails.ShippingAddress shippingAddress;

        public SalesAccountData(Account2.SalesAccountDetails.BillingAddress billingAddress, Account2.SalesAccountDetails.ShippingAddress shippingAddress) {
            Intrinsics.checkNotNullParameter(billingAddress, "billingAddress");
            Intrinsics.checkNotNullParameter(shippingAddress, "shippingAddress");
            this.billingAddress = billingAddress;
            this.shippingAddress = shippingAddress;
        }

        public final Account2.SalesAccountDetails.BillingAddress getBillingAddress() {
            return this.billingAddress;
        }

        public final Account2.SalesAccountDetails.ShippingAddress getShippingAddress() {
            return this.shippingAddress;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SalesAccountData)) {
                return false;
            }
            SalesAccountData salesAccountData = (SalesAccountData) obj;
            if (!Intrinsics.areEqual(this.billingAddress, salesAccountData.billingAddress)) {
                return false;
            }
            // Two instances are equal only when both their billing and their shipping addresses
            // are equal.
            return Intrinsics.areEqual(this.shippingAddress, salesAccountData.shippingAddress);
        }

        @Override
        public final int hashCode() {
            // Billing hash times 31 plus shipping hash; for example, hashes 2 and 5 give 67.
            return this.shippingAddress.hashCode() + (this.billingAddress.hashCode() * 31);
        }

        @Override
        public final String toString() {
            return "SalesAccountData(billingAddress=" + this.billingAddress + ", shippingAddress=" + this.shippingAddress + ")";
        }
    }
}
