package com.selratia.base.api.model;

import jsonannotations.JsonName;
import ormannotations.DbColumn;

/**
 * Usage of one named limit: "object" in JSON maps to limitName, "max" to limitMax and "used" to
 * limitUsed.
 */
public class SubscriptionLimit {
    @DbColumn("limit_name")
    @JsonName("object")
    public String limitName;

    @DbColumn("limit_max")
    @JsonName("max")
    public long limitMax;

    @DbColumn("limit_used")
    @JsonName("used")
    public long limitUsed;

    /**
     * Has no JSON name, so its value comes only from the database.
     */
    @DbColumn(value = "subscription_id")
    public long subscriptionId;
}
