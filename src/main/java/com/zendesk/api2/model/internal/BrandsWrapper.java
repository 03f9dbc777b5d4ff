/*
 * Exposes the brand list as a read-only view, so callers cannot add or remove brands through it.
 * Collections.unmodifiableList needs brands to be non-null.
 */
package com.zendesk.api2.model.internal;

import com.zendesk.api2.model.brand.Brand;

import java.util.Collections;
import java.util.List;

public class BrandsWrapper {
	
	List<Brand> brands;

	public List<Brand> getBrands() {
		return Collections.unmodifiableList(brands);
	}

}
