/*
 * Holds one deal's exchange rate as a BigDecimal. The JSON keys account_currency and deal_currency
 * are stored in the columns base and currency.
 */
package com.selratia.base.api.model;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class CurrencyRate extends BaseModel {

    @Column("deal_id")
    @SerializedName("deal_id")
    public long dealId;

    @Column("base")
    @SerializedName("account_currency")
    public String baseCurrency;

    @Column("currency")
    @SerializedName("deal_currency")
    public String dealCurrency;

    @Column("rate")
    @SerializedName("rate")
    public BigDecimal rate;
}
