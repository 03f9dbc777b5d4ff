package com.selratia.base.api.model;

import android.content.ContentValues;

import com.selratia.base.util.DatabaseTypeAdapters;
import com.selratia.base.util.gson.GsonFieldMarker;

import json.JsonName;
import orm.DbColumn;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * Catalog product; getId returns the local _id, not the string server id.
 */
public class CatalogProduct implements Entity, Serializable {
    @DbColumn(readonly = true, value = "_id")
    public long localId;

    /**
     * JSON-only; it has no column, so it is lost on a database round trip.
     */
    @JsonName("external_client_id")
    @GsonFieldMarker
    private long externalClientId;

    @Override
    public final Long getExternalClientId() {
        return externalClientId;
    }

    @DbColumn(value = "id", treatNullAsDefault = true)
    @JsonName("id")
    public String id;

    @DbColumn("name")
    @JsonName("name")
    public String name;

    @DbColumn("sku")
    @JsonName("sku")
    public String sku;

    @DbColumn("description")
    @JsonName("description")
    public String description;

    @DbColumn("version")
    @JsonName("version")
    public int version;

    @DbColumn("cost")
    @JsonName("cost")
    public BigDecimal cost;

    @DbColumn("cost_currency")
    @JsonName("cost_currency")
    public String costCurrency;

    @DbColumn("max_discount")
    @JsonName(value = "max_discount")
    public Long maxDiscount;

    @DbColumn("max_markup")
    @JsonName(value = "max_markup")
    public Long maxMarkup;

    @DbColumn("active")
    @JsonName("active")
    public boolean active;

    /**
     * Currency code to price; it has no column and is sent only in JSON.
     */
    @JsonName(value = "prices")
    public Map<String, BigDecimal> prices;

    /**
     * Replaces any existing prices. A repeated currency keeps the last value seen, and an empty
     * list gives an empty map.
     */
    public final void setPrices(Iterable<ProductTemplatePrice> priceList) {
        prices = new HashMap<>();
        for (ProductTemplatePrice productTemplatePrice : priceList) {
            prices.put(productTemplatePrice.currency, productTemplatePrice.value);
        }
    }

    @Override
    public final ContentValues getContentValues() {
        return DatabaseTypeAdapters.adapters.toContentValues(this);
    }

    @Override
    public final long getId() {
        return localId;
    }
}
