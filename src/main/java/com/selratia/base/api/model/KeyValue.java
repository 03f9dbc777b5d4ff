/*
 * Stores one string key with its string value as a synced model on top of BaseModel.
 */
package com.selratia.base.api.model;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

public class KeyValue extends BaseModel {

	@SerializedName("key")
	@Column("key")
	public String key;

	@SerializedName("value")
	@Column("value")
	public String value;
}
