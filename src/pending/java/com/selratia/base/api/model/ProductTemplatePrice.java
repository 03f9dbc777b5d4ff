package com.selratia.base.api.model;

import orm.DbColumn;

import java.math.BigDecimal;

/**
 * Local price row tied to a product template; CatalogProduct.setPrices reads currency and value
 * from it.
 */
public class ProductTemplatePrice {

    @DbColumn(readonly = true, value = "_id")
    public long localId;

    @DbColumn("product_template_local_id")
    public long productTemplateLocalId;

    @DbColumn("value")
    public BigDecimal value;

    @DbColumn("currency")
    public String currency;

}
