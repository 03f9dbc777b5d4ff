/*
 * Action handler that disregards which voice action it gets and always answers with one
 * OpenActivityAndCloseIfLastSlide effect whose intent starts the maps privacy policy activity.
 */
package app.onboarding;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;

import com.selratia.base.maps.consent.privacypolicy.MapsPrivacyPolicyActivity;

public final class PrivacyPolicyActionHandler implements ActionHandler {
    public final MapsSlideContext context;

    public PrivacyPolicyActionHandler(MapsSlideContext context) {
        this.context = context;
    }

    @Override // app.onboarding.ActionHandler
    public final rx.Observable<OnboardingEffect> handle(OnboardingAction.VoiceAction action) {
        Intrinsics.checkNotNullParameter(action, "action");
        // ScalarSynchronousObservable emits this single effect synchronously on subscribe and then
        // completes.
        return rx.internal.util.ScalarSynchronousObservable.create(new OnboardingEffect.OpenActivityAndCloseIfLastSlide(new Intent(this.context.context, MapsPrivacyPolicyActivity.class)));
    }
}
