package com.selratia.base.api.model;

import persistence.DbColumn;

/**
 * Name pair read from the store; localId is read-only.
 */
public class NamedEntity {

	@DbColumn("name")
	public String name;

	@DbColumn("display_name")
	public String displayName;

	@DbColumn(value = "_id", readonly = true)
	public long localId;
	
}
