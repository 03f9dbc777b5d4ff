/*
 * Data model of one user's availability on a date. The user, account and date map to columns and
 * JSON keys, while the slot list has no Column and exists only in JSON.
 */
package com.selratia.base.api.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import org.chalup.microorm.annotations.Column;

import org.joda.time.DateTime;

public class Availability extends BaseModel {
	@Column("user_id")
	@SerializedName("user_id")
	public long userId;

	@Column("account_id")
	@SerializedName("account_id")
	public long accountId;

	@SerializedName("slots")
	public List<UserAvailabilitySlot> slots;

	@Column("date")
	@SerializedName("date")
	public DateTime date;
}
