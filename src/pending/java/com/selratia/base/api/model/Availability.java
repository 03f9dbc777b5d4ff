package com.selratia.base.api.model;

import java.util.List;

import json.JsonName;
import orm.DbColumn;

import org.joda.time.DateTime;

public class Availability extends BaseModel {
	@DbColumn("user_id")
	@JsonName("user_id")
	public long userId;

	@DbColumn("account_id")
	@JsonName("account_id")
	public long accountId;

	/**
	 * Slots come only from JSON; they are not stored in this table.
	 */
	@JsonName("slots")
	public List<UserAvailabilitySlot> slots;

	/**
	 * The day the availability refers to, as a DateTime.
	 */
	@DbColumn("date")
	@JsonName("date")
	public DateTime date;
}
