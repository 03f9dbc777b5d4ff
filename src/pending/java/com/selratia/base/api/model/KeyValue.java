package com.selratia.base.api.model;

import persistence.DbColumn;
import serialization.JsonName;

/**
 * Generic string key and value pair stored as a synced model.
 */
public class KeyValue extends BaseModel {

	@JsonName("key")
	@DbColumn("key")
	public String key;

	@JsonName("value")
	@DbColumn("value")
	public String value;
}
