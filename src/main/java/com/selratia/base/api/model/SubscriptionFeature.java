/*
 * One stored feature flag of a plan, built from the AccountPlan features map by toFeatureToggle.
 */
package com.selratia.base.api.model;

import org.chalup.microorm.annotations.Column;

public class SubscriptionFeature {

    @Column("subscription_id")
    public long subscriptionId;

    @Column("key")
    public String key;

    @Column("enabled")
    public boolean enabled;
}
