/*
 * Keeps named features in a map, and treats an absent name as disabled when it is looked up.
 */
package com.zendesk.api2.model.settings;

import java.util.HashMap;
import java.util.Map;

public class AccountFeatures {
    /**
     * Owned by this object, but getFeatures hands out this same mutable map, so a caller's edits
     * change later lookups.
     */
    private final Map<String, Feature> features = new HashMap<>();

    public AccountFeatures(Map<String, Feature> features) {
        this();
        // Copies the entries, so later changes to the passed map are not seen here; a null map
        // throws NullPointerException.
        this.features.putAll(features);
    }

    public AccountFeatures() {
    }

    public Feature getFeature(String featureName) {
        return features.get(featureName);
    }

    /**
     * Returns false both for a missing name and for a feature whose enabled value is false.
     */
    public boolean getFeatureEnabled(String featureName) {
        final Feature feature = getFeature(featureName);
        if (feature != null) {
            return feature.isEnabled();
        } else {
            return false;
        }
    }

    public Map<String, Feature> getFeatures() {
        return features;
    }
}
