/*
 * Immutable model of a deal's products order with an optional booking id and a decimal discount,
 * plus a nested sync table. The table fixes its names in its constructor and returns them from the
 * overridden getters.
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;
import android.content.ContentValues;

import com.google.gson.annotations.SerializedName;
import org.chalup.microorm.annotations.Column;

import java.math.BigDecimal;

public final class ProductsOrder extends BaseModel {

    @Column("deal_id")
    @SerializedName("deal_id")
    private final long dealId;

    @Column(value = "booking_id")
    @SerializedName("booking_id")
    private final Long bookingId;

    /**
     * BigDecimal keeps the discount exact, so a value such as 0.1 is not rounded as a double would
     * be.
     */
    @Column(value = "discount")
    @SerializedName("discount")
    private final BigDecimal discount;

    public ProductsOrder(long dealId, Long bookingId, BigDecimal discount) {
        this.dealId = dealId;
        this.bookingId = bookingId;
        this.discount = discount;
    }

    public static final class ProductsOrderTable extends AbstractResourceSync<ProductsOrder> {

        public final String itemName;

        public final Class<ProductsOrder> modelClass;

        public final String collectionName;

        public ProductsOrderTable(ContentProviderClient resolver) {
            // Uses the two-argument base constructor with 0, like AccountInfoTable.
            super(resolver, 0);
            collectionName = "products_orders";
            modelClass = ProductsOrder.class;
            itemName = "products_order";
        }

        @Override
        public final String getTableName() {
            return itemName;
        }

        @Override
        public final ContentValues clearModifiedFlag(ContentValues v) {
            super.clearModifiedFlag(v);
            v.put("created_in_dpe_migration", 0);
            return v;
        }

        @Override
        public final Class<ProductsOrder> getModelClass() {
            return modelClass;
        }

        @Override
        public final String getRemoteIdColumn() {
            return collectionName;
        }
    }
}
