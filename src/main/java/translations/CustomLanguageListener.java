/*
 * Switches the app language when the custom-language beta flag changes: enabling it applies the
 * custom language and disabling it applies the device default, while changes to any other feature
 * are ignored.
 */
package translations;

import android.content.Context;

import app.features.BetaFlagChangeListener;
import app.features.BooleanMetadataStorer;

import app.perf.log.Preconditions;

public final class CustomLanguageListener implements BetaFlagChangeListener {
    public final Context context;

    public CustomLanguageListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onFeatureChanged(BooleanMetadataStorer.Feature2 feature, boolean enabled) {
        if (feature == BooleanMetadataStorer.Feature2.SBG_CUSTOM_LANGUAGE) {
            Language language = enabled ? Language.SBG_CUSTOM_LANGUAGE : Language.DEVICE_DEFAULT;
            Preconditions.changeLanguage(this.context, language);
        }
    }
}
