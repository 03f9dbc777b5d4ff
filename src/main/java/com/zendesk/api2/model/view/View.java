/*
 * Read-only model of a view: its id and title, with getters only.
 */
package com.zendesk.api2.model.view;

public class View {

	private Long id;
	private String title;

	public Long getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}
}
