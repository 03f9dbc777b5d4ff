/*
 * Holds one subscription limit: its name, maximum and amount used, with the JSON keys object, max
 * and used stored under differently named columns.
 */
package com.selratia.base.api.model;

import com.google.gson.annotations.SerializedName;
import org.chalup.microorm.annotations.Column;

public class SubscriptionLimit {
    @Column("limit_name")
    @SerializedName("object")
    public String limitName;

    @Column("limit_max")
    @SerializedName("max")
    public long limitMax;

    @Column("limit_used")
    @SerializedName("used")
    public long limitUsed;

    /**
     * Has no JSON name, unlike the other three fields.
     */
    @Column(value = "subscription_id")
    public long subscriptionId;
}
