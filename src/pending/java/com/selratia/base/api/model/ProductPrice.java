package com.selratia.base.api.model;

import orm.DbColumn;

import java.math.BigDecimal;

/**
 * Local-only price row for a product; it has no JSON mapping and is tied to its product by local
 * id.
 */
public class ProductPrice {

    /**
     * Read-only, so the database assigns it and it is not written back.
     */
    @DbColumn(readonly = true, value = "_id")
    public long localId;

    @DbColumn("product_local_id")
    public long productLocalId;

    @DbColumn("value")
    public BigDecimal value;

    @DbColumn("currency")
    public String currency;

}
