/*
 * Wraps each Slide in a SlideEvent.Shown, turning a stream of displayed slides into slide events
 * for the tracker; the stateless INSTANCE is shared by all callers.
 */
package app.onboarding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ToSlideActionMapper extends Lambda<OnboardingTracker.SlideEvent> implements Function1<Slide, OnboardingTracker.SlideEvent> {
    public static final ToSlideActionMapper INSTANCE = new ToSlideActionMapper(1);

    @Override
    public final OnboardingTracker.SlideEvent invoke(Slide slide) {
        return new OnboardingTracker.SlideEvent.Shown(slide);
    }

    public ToSlideActionMapper(int arity) {
        super(arity);
    }
}
