/*
 * Maps one local price row of a product template, an amount in one currency linked through
 * product_template_local_id; CatalogProduct.setPrices folds these rows into its currency map.
 */
package com.selratia.base.api.model;

import org.chalup.microorm.annotations.Column;

import java.math.BigDecimal;

public class ProductTemplatePrice {

    @Column(readonly = true, value = "_id")
    public long localId;

    @Column("product_template_local_id")
    public long productTemplateLocalId;

    @Column("value")
    public BigDecimal value;

    @Column("currency")
    public String currency;

}
