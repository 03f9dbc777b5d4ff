/*
 * A PagedWrapper subclass holding knowledge-base categories. The getter routes the list through
 * CollectionUtils.ensureEmpty instead of returning the field itself.
 */
package com.zendesk.api2.model.internal;

import com.zendesk.api2.model.knowledgebase.Category;
import com.zendesk.util.CollectionUtils;

import java.util.List;

public class CategoriesWrapper extends PagedWrapper {
	
	List<Category> categories;

	public List<Category> getCategories() {
		return CollectionUtils.ensureEmpty(categories);
	}

}
