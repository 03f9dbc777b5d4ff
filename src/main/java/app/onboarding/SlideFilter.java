/*
 * Chooses which onboarding slides to show. The constructor picks a base slide set from the
 * onboarding_visited flag, and filterSlides keeps that set's slides in order, dropping some
 * according to the voice setup condition, device telephony support, call-action and call-logging
 * state, and the user's maps rights and consent.
 */
package app.onboarding;

import kotlin.collections.CollectionsKt;
import android.content.Context;

import com.selratia.base.ui.onboarding.SlideIdentifier;
import com.selratia.base.ui.voice.VoiceUserChecks;
import com.selratia.base.util.CursorReader;
import com.selratia.base.util.SessionPreferences;

import app.consent.ConsentStore;
import app.consent.MapsConsent;
import kotlin.jvm.internal.Intrinsics;
import telephony.overlay.CallLoggingPreferences;

import java.util.ArrayList;
import java.util.List;

public final class SlideFilter {
    public final Context context;
    public final CallLoggingPreferences preferences;
    public final OnboardingDependencies deps;
    public final SessionPreferences accountPreferences;

    public final List<SlideIdentifier> slides;
    public final app.consent.MapsConsentStateModel accountSource;

    public SlideFilter(Context context, CallLoggingPreferences preferences, VoiceUserChecks voiceUserChecks, OnboardingDependencies deps, SessionPreferences sessionPreferences, app.consent.MapsConsentStateModel accountSource) {
        Intrinsics.checkNotNullParameter(sessionPreferences, "accountPreferences");
        this.context = context;
        this.preferences = preferences;
        this.deps = deps;
        this.accountPreferences = sessionPreferences;
        this.accountSource = accountSource;

        // A user who has visited onboarding before gets REMIND_ABOUT_FEATURES; otherwise,
        // including when the flag was never written, INVITED_USER.
        SlideSet listFactory = deps.sharedPreferences.getBoolean("onboarding_visited", false)
                ? SlideSet.REMIND_ABOUT_FEATURES
                : SlideSet.INVITED_USER;
        this.slides = listFactory.getSlides();
    }

    public final ArrayList filterSlides() {
        // Consent is read once before the loop, so every slide in one call is judged against the
        // same value.
        final ConsentStore consentStore = this.accountSource.consentStore;
        final MapsConsent consent = consentStore.getConsent();

        ArrayList accumulator = new ArrayList();
        for (Object element : this.slides) {
            SlideIdentifier slideIdentifier = (SlideIdentifier) element;
            // Slides are matched by their enum ordinal.
            int ordinal = slideIdentifier.ordinal();

            final boolean contains;
            switch (ordinal) {
                case 1:
                    // Kept only when the voice setup condition reports it as required.
                    contains = this.deps.dataStore.isRequired();
                    break;
                case 4:
                    // Kept only on a device with the telephony feature, when call actions are
                    // enabled and call logging is not already switched on; a device without
                    // telephony never sees it.
                    contains = CursorReader.hasPackageFeature(this.context, "android.hardware.telephony") &&
                            VoiceUserChecks.isCallActionsEnabled() &&
                            !this.preferences.preferences.getBoolean("call_logging", false);
                    break;
                case 6: {
                    final SessionPreferences sessionPreferences = this.accountPreferences;

                    sessionPreferences.getClass();
                    // Dropped only when the user cannot manage maps and consent is DISABLED or
                    // UNKNOWN: canManageMaps false with DISABLED drops it, while canManageMaps
                    // true keeps it whatever the consent.
                    contains = !(
                            !SessionPreferences.canManageMaps() &&
                                    CollectionsKt.listOf(new MapsConsent[]{
                                            MapsConsent.DISABLED,
                                            MapsConsent.UNKNOWN
                                    }).contains(consent)
                    );
                }
                    break;
                case 7: {
                    final SessionPreferences sessionPreferences = this.accountPreferences;

                    sessionPreferences.getClass();
                    // Kept only when the user can manage maps and consent is NOT_DECIDED_YET, so
                    // for such a user both this slide and the one above show.
                    contains = SessionPreferences.canManageMaps() &&
                            consent == MapsConsent.NOT_DECIDED_YET;
                }
                    break;
                default:
                    // Slides with any other ordinal are always kept.
                    contains = true;
                    break;
            }

            if (contains) {
                accumulator.add(element);
            }
        }

        // Returns a new list and leaves slides unchanged, so filterSlides can be called again
        // after consent or preferences change.
        return accumulator;
    }
}
