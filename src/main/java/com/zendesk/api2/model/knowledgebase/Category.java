/*
 * Read-only id and name of a category; either may be null.
 */
package com.zendesk.api2.model.knowledgebase;

public class Category {

	private Long id;
	private String name;

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
