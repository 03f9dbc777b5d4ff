/*
 * Immutable holder for a map from string keys to decimal amounts.
 */
package com.selratia.base.ui.products;

import com.google.common.collect.ImmutableMap;

import java.math.BigDecimal;

public final class ProductPrices {

	public final ImmutableMap<String, BigDecimal> prices;

	public ProductPrices(ImmutableMap<String, BigDecimal> prices) {
		this.prices = prices;
	}

}
