/*
 * Refreshes the email composer state through ComposerToggle, but only when the changed flag is
 * DISABLE_MOBILE_EMAIL_EXPERIENCE. The enabled argument is ignored and only the context is passed
 * on.
 */
package app.features;

import android.content.Context;

import app.email.ComposerToggle;

public final class EmailExperienceFeatureListener implements BetaFlagChangeListener {
    public final Context context;

    public EmailExperienceFeatureListener(Context context) {
        this.context = context;
    }

    @Override // app.features.BetaFlagChangeListener
    public final void onFeatureChanged(BooleanMetadataStorer.Feature2 feature, boolean enabled) {
        if (feature == BooleanMetadataStorer.Feature2.DISABLE_MOBILE_EMAIL_EXPERIENCE) {
            ComposerToggle.updateComposerState(this.context);
        }
    }
}
