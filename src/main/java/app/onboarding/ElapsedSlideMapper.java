/*
 * Turns a transition between two timestamped slide events into an ElapsedSlide: the milliseconds
 * between them, the direction implied by the newer event, and the key of the slide being left.
 */
package app.onboarding;

import com.selratia.base.ui.onboarding.SlideIdentifier;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.reactive.Transition;
import rx.schedulers.Timestamped;

public final class ElapsedSlideMapper extends Lambda implements Function1 {
    public static final ElapsedSlideMapper INSTANCE = new ElapsedSlideMapper(1);

    @Override
    public final Object invoke(Object o) {
        Transition slideTransition = (Transition) o;
        Timestamped previousSlide = (Timestamped) slideTransition.previous;
        Timestamped currentSlide = (Timestamped) slideTransition.current;
        OnboardingTracker.SlideEvent previousEvent = (OnboardingTracker.SlideEvent) previousSlide.getValue();
        OnboardingTracker.SlideEvent currentEvent = (OnboardingTracker.SlideEvent) currentSlide.getValue();

        // Example: the previous event at 10000 ms and the current one at 13500 ms give 3500 ms
        // spent on the previous slide.
        long getterValue = currentSlide.getTimestampMillis() - previousSlide.getTimestampMillis();

        final OnboardingTracker.Direction direction;
        // Shown and Finished both count as NEXT and Skipped as SKIP; any other SlideEvent subtype
        // throws, so a new subtype needs a branch here.
        if ((currentEvent instanceof OnboardingTracker.SlideEvent.Shown) || (currentEvent instanceof OnboardingTracker.SlideEvent.Finished)) {
            direction = OnboardingTracker.Direction.NEXT;
        } else if (currentEvent instanceof OnboardingTracker.SlideEvent.Skipped) {
            direction = OnboardingTracker.Direction.SKIP;
        } else {
            throw new NoWhenBranchMatchedException();
        }

        // The key comes from the previous event, so the elapsed time is credited to the slide the
        // user left.
        SlideIdentifier slideIdentifier = previousEvent.getSlide().slideIdentifier;
        return new OnboardingTracker.ElapsedSlide(getterValue, direction, slideIdentifier.getKey());
    }

    public ElapsedSlideMapper(int arity) {
        super(arity);
    }
}
