/*
 * Mutable holder of a single name with a getter and setter.
 */
package com.zendesk.api2.model.internal;

public class SearchModel {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
