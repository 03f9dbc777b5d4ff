package com.selratia.base.api.model;

import java.io.Serializable;
import java.math.BigDecimal;

import com.selratia.base.util.gson.GsonFieldMarker;
import persistence.DbColumn;
import serialization.JsonName;

/**
 * Currency read from JSON and stored; isPrimary has no JSON name.
 */
public class Currency2 implements Serializable {

    @JsonName("iso")
    @DbColumn("iso")
    public String iso;

    @JsonName("name")
    @DbColumn("name")
    public String name;

    /**
     * JSON "rate" is stored in the exchange_rate column.
     */
    @JsonName("rate")
    @DbColumn("exchange_rate")
    public BigDecimal exchangeRate;

    @GsonFieldMarker
    @DbColumn(value = "is_primary")
    public boolean isPrimary;

}
