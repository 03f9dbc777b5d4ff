/*
 * Maps one local price row, an amount in a currency, tied to its product through product_local_id;
 * _id is read-only and no field has a JSON name.
 */
package com.selratia.base.api.model;

import org.chalup.microorm.annotations.Column;

import java.math.BigDecimal;

public class ProductPrice {

    @Column(readonly = true, value = "_id")
    public long localId;

    @Column("product_local_id")
    public long productLocalId;

    @Column("value")
    public BigDecimal value;

    @Column("currency")
    public String currency;

}
