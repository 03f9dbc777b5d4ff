/*
 * Holds the SharedPreferences and VoiceSetupCondition that SlideFilter reads to pick the slide set
 * and to decide whether one slide is included.
 */
package app.onboarding;

import android.content.SharedPreferences;

public final class OnboardingDependencies {

    public final SharedPreferences sharedPreferences;

    public final VoiceSetupCondition dataStore;

    public OnboardingDependencies(SharedPreferences sharedPreferences, VoiceSetupCondition dataStore) {
        this.sharedPreferences = sharedPreferences;
        this.dataStore = dataStore;
    }
}
