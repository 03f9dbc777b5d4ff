/*
 * Reports each ElapsedSlide as an IntroductionContentEvent through the given OnboardingTracker's
 * reporter, tagged with that tracker's source.
 */
package app.onboarding;

import app.analytics.events.IntroductionContentEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LogSlideEventAction extends Lambda<Unit> implements Function1<OnboardingTracker.ElapsedSlide, Unit> {
    public final OnboardingTracker dependencies;

    public LogSlideEventAction(OnboardingTracker dependencies) {
        super(1);
        this.dependencies = dependencies;
    }

    @Override
    public final Unit invoke(OnboardingTracker.ElapsedSlide elapsedSlide) {
        OnboardingTracker this_ = this.dependencies;

        // Returns Unit so the action fits wherever a one-argument Kotlin function with no result
        // is expected.
        this_.reporter.buildActivityUiReport(this_.source, new IntroductionContentEvent(elapsedSlide));
        return Unit.INSTANCE;
    }
}
