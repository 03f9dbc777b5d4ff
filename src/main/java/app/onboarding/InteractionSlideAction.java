/*
 * Immutable value pairing a slide action with the slide it came from and whether more pages
 * follow. Equality, hashing and toString cover all three fields, so two instances built from the
 * same action, slide and flag compare equal.
 */
package app.onboarding;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

public final class InteractionSlideAction {
    public final OnboardingAction.SlideAction action;
    public final Slide slide;
    public final boolean hasMoreSlides;

    /**
     * Action and slide must be non-null; the Intrinsics checks throw on null before any field is
     * set.
     */
    public InteractionSlideAction(OnboardingAction.SlideAction action, Slide slide, boolean hasMoreSlides) {
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(slide, "slide");
        this.action = action;
        this.slide = slide;
        this.hasMoreSlides = hasMoreSlides;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InteractionSlideAction)) {
            return false;
        }
        InteractionSlideAction interactionSlideAction = (InteractionSlideAction) obj;
        return Intrinsics.areEqual(this.action, interactionSlideAction.action) && Intrinsics.areEqual(this.slide, interactionSlideAction.slide) && this.hasMoreSlides == interactionSlideAction.hasMoreSlides;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier fold: (action * 31 + slide) * 31 plus the flag's hash, which
        // Boolean.hashCode gives as 1231 for true and 1237 for false.
        int hashCode = ((this.action.hashCode() * 31) + this.slide.hashCode()) * 31;
        return Boolean.hashCode(this.hasMoreSlides) + hashCode;
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("InteractionSlideAction(action=");
        sb2.append(this.action);
        sb2.append(", slide=");
        sb2.append(this.slide);
        sb2.append(", hasMoreSlides=");
        return Builders.appendAndClose(sb2, this.hasMoreSlides, ')');
    }
}
