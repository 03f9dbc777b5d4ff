/*
 * Read-only forum record holding its id, name and the id of its category; any may be null.
 */
package com.zendesk.api2.model.knowledgebase;

public class Forum {

	private Long categoryId;
	private Long id;
	private String name;

	public Long getCategoryId() {
		return categoryId;
	}

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
