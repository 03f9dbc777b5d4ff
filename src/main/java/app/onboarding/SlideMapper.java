/*
 * Function with two modes chosen at construction. Mode 0 turns a pair of string resource ids into
 * a one-section list for a slide. Any other mode turns a slide interaction into a tracking event,
 * or null when none applies.
 */
package app.onboarding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.NoWhenBranchMatchedException;

public final class SlideMapper extends Lambda implements Function1 {
    /**
     * Shared mode-0 instance that SlideFactory uses for the maps sections.
     */
    public static final SlideMapper instance = new SlideMapper(1, 0);
    public final int mode;

    public SlideMapper(int arity, int mode) {
        super(arity);
        this.mode = mode;
    }

    @Override
    public Object invoke(Object object) {
        switch (this.mode) {
            case 0:
                Pair pair = (Pair) object;
                Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
                int titleResId = ((Number) pair.getFirst()).intValue();
                int textResId = ((Number) pair.getSecond()).intValue();
                // Example: a pair (titleId, textId) yields a list with one SlideSection holding
                // StringResource(titleId) and StringResource(textId).
                return CollectionsKt.listOf(new SlideSection(new StringResource(titleResId), new StringResource(textResId)));
            default:
                InteractionSlideAction interactionSlideAction = (InteractionSlideAction) object;
                OnboardingAction action = interactionSlideAction.action;
                boolean predicateResult = Intrinsics.areEqual(action, OnboardingAction.SlideAction.CloseSlide.INSTANCE);
                Slide slide = interactionSlideAction.slide;
                if (predicateResult) {
                    // Closing a slide counts as skipping it.
                    return new OnboardingTracker.SlideEvent.Skipped(slide);
                }
                if (Intrinsics.areEqual(action, OnboardingAction.SlideAction.DoneSlide.INSTANCE)) {
                    return new OnboardingTracker.SlideEvent.Finished(slide);
                }
                if (Intrinsics.areEqual(action, OnboardingAction.SlideAction.NextSlide.INSTANCE) ? true : Intrinsics.areEqual(action, OnboardingAction.SlideAction.SkipSlide.INSTANCE)) {
                    // Next and skip only finish the flow on the last slide; with slides remaining
                    // they return null instead of an event.
                    return interactionSlideAction.hasMoreSlides ? null : new OnboardingTracker.SlideEvent.Finished(slide);
                }
                // Any other action throws, so a new slide action needs a branch here.
                throw new NoWhenBranchMatchedException();
        }
    }
}
