package com.selratia.base.api.model;

import mapping.ApiField;
import json.SerializedName;

public class TrackingSettings extends BaseModel {

    @SerializedName("account_id")
    @ApiField("account_id")
    public long accountId;

    @SerializedName("enabled")
    @ApiField("enabled")
    public boolean enabled;

    @SerializedName("tracking_enabled")
    @ApiField("tracking_enabled")
    public boolean trackingEnabled;

    /**
     * Boxed, so an absent radius stays null instead of reading as zero.
     */
    @SerializedName("tracking_radius")
    @ApiField("tracking_radius")
    public Integer trackingRadius;

}
