/*
 * Single-method callback that receives a Feature2 flag together with an enabled value.
 */
package app.features;

public interface BetaFlagChangeListener {
    void onFeatureChanged(BooleanMetadataStorer.Feature2 feature, boolean enabled);
}
