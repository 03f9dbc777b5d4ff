package com.selratia.base.api.model;

import mapping.ApiField;

/**
 * Plain row with no JSON mapping; it is built by AccountPlan.toFeatureToggle.
 */
public class FeatureToggle2 {

    @ApiField("subscription_id")
    public long subscriptionId;

    @ApiField("key")
    public String key;

    @ApiField("enabled")
    public boolean enabled;
}
