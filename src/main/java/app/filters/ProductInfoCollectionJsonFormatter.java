/*
 * Converts a collection of ProductInfo values into the JSON for a product names attribute. The
 * JSON holds the names in iteration order plus a flag telling whether any product carries a
 * booking id. ProductInfo pairs a name with an optional booking id.
 */
package app.filters;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

public final class ProductInfoCollectionJsonFormatter extends ValueConverter {

    public static final class ProductInfo {
        /**
         * Must be non-null when hashCode runs, because hashCode calls name.hashCode() directly.
         */
        public final String name;
        public final Long bookingId;

        /**
         * Parameters come booking id first, then name, the reverse of the field order.
         */
        public ProductInfo(Long l9, String productName) {
            this.name = productName;
            this.bookingId = l9;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ProductInfo)) {
                return false;
            }
            ProductInfo productInfo = (ProductInfo) obj;
            return Intrinsics.areEqual(this.name, productInfo.name) && Intrinsics.areEqual(this.bookingId, productInfo.bookingId);
        }

        @Override
        public final int hashCode() {
            // The hash is 31 times the name hash plus the booking id hash, or plus 0 when there is
            // no booking.
            int hashCode = this.name.hashCode() * 31;
            Long l9 = this.bookingId;
            return hashCode + (l9 == null ? 0 : l9.hashCode());
        }

        @Override
        public final String toString() {
            return Builders.appendClosing(new StringBuilder("ProductInfo(name=").append(this.name).append(", bookingId="), this.bookingId, ')');
        }
    }

    public ProductInfoCollectionJsonFormatter(String str, com.google.common.collect.ImmutableSet u1Var, Map map) {
        super(str, u1Var, map);
    }

    @Override // app.filters.ValueConverter
    public final String convert(Object obj) {
        // The unchecked cast runs before the null check. A non-collection argument therefore fails
        // with ClassCastException, and a null one fails with the Kotlin null-parameter error.
        Collection<ProductInfo> collection = (Collection) obj;
        Intrinsics.checkNotNullParameter(collection, "data");
        Iterable<ProductInfo> products = collection;
        ArrayList bookingIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(products, 10));
        for (ProductInfo productInfo : products) {
            bookingIds.add(productInfo.bookingId);
        }
        // True when at least one booking id is non-null. For example, ids [null, 7] give true,
        // while [null, null] or an empty collection give false.
        boolean hasBookings = !CollectionsKt.filterNotNull(bookingIds).isEmpty();
        Gson gson = GsonFactory.gson;
        ArrayList productNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(products, 10));
        for (ProductInfo productInfo : products) {
            productNames.add(productInfo.name);
        }
        // GsonFactory's shared Gson writes the keys set by SerializedName, names and
        // hasAssociatedBookings.
        String json = gson.toJson(new ProductNamesAttributeData(productNames, hasBookings));
        Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
        return json;
    }
}
