/*
 * Represents a catalog product as both a local row and a JSON payload, and is Serializable so it
 * can be passed as a whole. It keeps two identities: localId, the read-only _id that getId
 * returns, and the string server id. Prices exist only as a JSON currency-to-amount map filled
 * from price rows by setPrices, while the columns are written through the shared adapter registry.
 */
package com.selratia.base.api.model;

import android.content.ContentValues;

import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.gson.GsonFieldMarker;

import com.google.gson.annotations.SerializedName;
import org.chalup.microorm.annotations.Column;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class CatalogProduct implements Entity, Serializable {
    @Column(readonly = true, value = "_id")
    public long localId;

    @SerializedName("external_client_id")
    @GsonFieldMarker
    private long externalClientId;

    @Override
    public final Long getExternalClientId() {
        return externalClientId;
    }

    @Column(value = "id", treatNullAsDefault = true)
    @SerializedName("id")
    public String id;

    @Column("name")
    @SerializedName("name")
    public String name;

    @Column("sku")
    @SerializedName("sku")
    public String sku;

    @Column("description")
    @SerializedName("description")
    public String description;

    @Column("version")
    @SerializedName("version")
    public int version;

    @Column("cost")
    @SerializedName("cost")
    public BigDecimal cost;

    @Column("cost_currency")
    @SerializedName("cost_currency")
    public String costCurrency;

    @Column("max_discount")
    @SerializedName(value = "max_discount")
    public Long maxDiscount;

    @Column("max_markup")
    @SerializedName(value = "max_markup")
    public Long maxMarkup;

    @Column("active")
    @SerializedName("active")
    public boolean active;

    @SerializedName(value = "prices")
    public Map<String, BigDecimal> prices;

    /**
     * Replaces the map instead of merging into it, so two rows with the same currency keep the
     * last one; for example, USD 5 followed by USD 7 leaves USD 7. An empty iterable leaves an
     * empty map, not null.
     */
    public final void setPrices(Iterable<ProductTemplatePrice> priceList) {
        prices = new HashMap<>();
        for (ProductTemplatePrice productTemplatePrice : priceList) {
            prices.put(productTemplatePrice.currency, productTemplatePrice.value);
        }
    }

    @Override
    public final ContentValues toContentValues() {
        return ModelRegistry.adapters.toContentValues(this);
    }

    @Override
    public final long getId() {
        return localId;
    }
}
