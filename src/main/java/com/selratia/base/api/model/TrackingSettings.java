/*
 * Holds an account's tracking settings under the same JSON and column names; trackingRadius is
 * boxed, so it may be null when absent.
 */
package com.selratia.base.api.model;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

public class TrackingSettings extends BaseModel {

    @SerializedName("account_id")
    @Column("account_id")
    public long accountId;

    @SerializedName("enabled")
    @Column("enabled")
    public boolean enabled;

    @SerializedName("tracking_enabled")
    @Column("tracking_enabled")
    public boolean trackingEnabled;

    @SerializedName("tracking_radius")
    @Column("tracking_radius")
    public Integer trackingRadius;

}
