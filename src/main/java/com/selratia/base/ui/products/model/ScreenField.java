package com.selratia.base.ui.products.model;

/**
 * Six constants naming screen fields, most of them price or value amounts.
 */
public enum ScreenField {
    UNIT_PRICE,
    SELLING_PRICE,
    QUANTITY,
    PROVIDER,
    PRICE_VARIATION,
    TOTAL_VALUE
}
