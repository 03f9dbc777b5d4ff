/*
 * Holds a subscription plan parsed from JSON and flattens its nested data into separate rows. Only
 * id and isCurrent carry Column annotations, so they are the fields mapped to columns, while
 * features and limits stay JSON-only. toFeatureToggle turns each features entry into a
 * SubscriptionFeature, and copyIdTo stamps a limit with the plan id.
 */
package com.selratia.base.api.model;

import android.content.ContentValues;

import java.util.List;
import java.util.Map;

import com.selratia.base.util.ModelRegistry;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

public class AccountPlan implements Entity {

    /**
     * Server id; it doubles as the subscription id written into every feature and limit row
     * derived from this plan.
     */
    @SerializedName("id")
    @Column("id")
    private long id;

    /**
     * No Column, so this is read from JSON but never stored as a column.
     */
    @SerializedName("on_trial")
    public boolean onTrial;

    /**
     * The JSON key current maps to the column is_current, so the stored name differs from the wire
     * name.
     */
    @SerializedName("current")
    @Column("is_current")
    private boolean isCurrent;

    /**
     * Keyed by feature name; each entry becomes one SubscriptionFeature through toFeatureToggle.
     */
    @SerializedName("features")
    public Map<String, Boolean> features;

    @SerializedName("limits")
    public List<SubscriptionLimit> limits;

    /**
     * Plans have no client-side id, so null is returned rather than a number.
     */
    @Override
    public final Long getExternalClientId() { return null; }

    @Override
    public final ContentValues toContentValues() {
        return ModelRegistry.adapters.toContentValues(this);
    }

    @Override
    public final long getId() {
        return id;
    }

    // Builds the feature toggle for one entry of the plan's features map.
    public static SubscriptionFeature toFeatureToggle(AccountPlan accountPlan, Map.Entry<String, Boolean> entry) {
        SubscriptionFeature feature = new SubscriptionFeature();
        feature.subscriptionId = accountPlan.getId();
        feature.key = entry.getKey();
        // The map value is unboxed here, so a null value in features throws NullPointerException.
        feature.enabled = entry.getValue();

        return feature;
    }

    /**
     * Changes the limit in place so it links back to this plan once stored.
     */
    public static void copyIdTo(AccountPlan accountPlan, SubscriptionLimit limit) {
        limit.subscriptionId = accountPlan.getId();
    }
}
