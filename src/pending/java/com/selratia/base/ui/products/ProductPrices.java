package com.selratia.base.ui.products;

import com.google.common.collect.l1_2;

import java.math.BigDecimal;

/**
 * Price amounts, each keyed by a string.
 */
public final class ProductPrices {

	public final l1_2<String, BigDecimal> prices;

	public ProductPrices(l1_2<String, BigDecimal> prices) {
		this.prices = prices;
	}

}
