package app.onboarding;

import android.content.Intent;

import com.selratia.base.maps.consent.privacypolicy.MapsPrivacyPolicyActivity;

/**
 * Handles the privacy policy action by opening the maps privacy policy screen.
 */
public final class PrivacyPolicyActionHandler implements ActionHandler {
    public final MapsSlideContext context;

    public PrivacyPolicyActionHandler(MapsSlideContext context) {
        this.context = context;
    }

    @Override // app.onboarding.ActionHandler
    public final bx.m_2<OnboardingEffect> handle(OnboardingAction.VoiceAction action) {
        fv.k_2.f(action, "action");
        // Emits exactly one effect; the slide closes only when it is the last one.
        return new rx.internal.util.f_2<>(new OnboardingEffect.OpenActivityAndCloseIfLastSlide(new Intent(this.context.context, MapsPrivacyPolicyActivity.class)));
    }
}
