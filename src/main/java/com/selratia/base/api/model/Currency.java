/*
 * Holds one currency's ISO code, name, exchange rate and primary flag, mapped to both JSON keys
 * and provider columns.
 */
package com.selratia.base.api.model;

import java.io.Serializable;
import java.math.BigDecimal;

import com.selratia.base.util.gson.GsonFieldMarker;
import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

public class Currency implements Serializable {

    @SerializedName("iso")
    @Column("iso")
    public String iso;

    @SerializedName("name")
    @Column("name")
    public String name;

    @SerializedName("rate")
    @Column("exchange_rate")
    public BigDecimal exchangeRate;

    @GsonFieldMarker
    @Column(value = "is_primary")
    public boolean isPrimary;

}
