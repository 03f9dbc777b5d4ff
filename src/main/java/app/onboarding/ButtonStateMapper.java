/*
 * Turns a maps consent state into the child view shown under the maps slide. Only the undecided
 * state gets a pair of buttons; every other state gets no child view.
 */
package app.onboarding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.selratia.base.R;

import app.consent.MapsConsent;
import kotlin.NoWhenBranchMatchedException;

public final class ButtonStateMapper extends Lambda implements Function1 {
    /**
     * Shared stateless instance with arity 1. MultiCallback kind 0 uses it to map each consent
     * emission for admins.
     */
    public static final ButtonStateMapper instance = new ButtonStateMapper(1);

    @Override
    public Object invoke(Object object) {
        MapsConsent mapsConsent = (MapsConsent) object;
        Intrinsics.checkNotNullParameter(mapsConsent, "state");
        ChildView childView;
        switch (mapsConsent) {
            // Undecided consent: the yes button dispatches EnableVoice and the no button moves on
            // with NextSlide, each labelled from its own string resource.
            case NOT_DECIDED_YET:
                StringResource enableText = new StringResource(R.string.enable_in_settings);
                StringResource notNowText = new StringResource(R.string.not_now);
                OnboardingAction.VoiceAction.EnableVoice enableVoice = OnboardingAction.VoiceAction.EnableVoice.INSTANCE;
                OnboardingAction.SlideAction.NextSlide nextSlide = OnboardingAction.SlideAction.NextSlide.INSTANCE;
                childView = new ChildView.ButtonView.YesNoButtons(enableText, notNowText, enableVoice, nextSlide);
                break;
            case ENABLED:
            case UNKNOWN:
            case DISABLED:
                // Decided or unknown consent shows nothing. It uses the shared NoChildView
                // singleton, which has no fields of its own to compare.
                childView = ChildView.NoChildView.instance;
                break;
            default:
                // Reached only if a new MapsConsent constant is added without a case here.
                throw new NoWhenBranchMatchedException();
        }
        return childView;
    }

    public ButtonStateMapper(int arity) {
        super(arity);
    }
}
