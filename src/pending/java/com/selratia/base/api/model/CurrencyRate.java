package com.selratia.base.api.model;

import dbmapping.DbColumn;
import jsonmapping.JsonName;

import java.math.BigDecimal;

/**
 * The JSON names differ from the column names here, for example account_currency is stored in the
 * column base.
 */
public class CurrencyRate extends BaseModel {

    @DbColumn("deal_id")
    @JsonName("deal_id")
    public long dealId;

    @DbColumn("base")
    @JsonName("account_currency")
    public String baseCurrency;

    @DbColumn("currency")
    @JsonName("deal_currency")
    public String dealCurrency;

    /**
     * BigDecimal keeps the exact decimal rate with no binary rounding.
     */
    @DbColumn("rate")
    @JsonName("rate")
    public BigDecimal rate;
}
