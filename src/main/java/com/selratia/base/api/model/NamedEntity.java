/*
 * Reads a row's name, display name and local "_id" into one object, with no JSON mapping.
 */
package com.selratia.base.api.model;

import org.chalup.microorm.annotations.Column;

public class NamedEntity {

	@Column("name")
	public String name;

	@Column("display_name")
	public String displayName;

	@Column(value = "_id", readonly = true)
	public long localId;
	
}
