/*
 * Event bus for slide actions: emit wraps an action and its slide into a FuxActionOnSlide and
 * pushes it into a BehaviorSubject, and actions exposes that subject through shareLatest. Because
 * the source is a BehaviorSubject, a subscriber that arrives later still receives the most recent
 * action.
 */
package app.onboarding;

import kotlin.jvm.internal.Intrinsics;
import app.reactive.ObservableExtensionsKt;

public final class SlideActionBus {
    public final rx.subjects.BehaviorSubject<FuxActionOnSlide> actionSubject = rx.subjects.BehaviorSubject.create();
    /**
     * asObservable hides the subject, so subscribers cannot push events; only emit can.
     */
    public final rx.Observable<FuxActionOnSlide> actions = ObservableExtensionsKt.shareLatest(this.actionSubject.lift(rx.internal.operators.OperatorAsObservable.instance()));

    public static final class FuxActionOnSlide {
        public final OnboardingAction.SlideAction action;
        public final Slide slide;

        public FuxActionOnSlide(OnboardingAction.SlideAction action, Slide slide) {
            Intrinsics.checkNotNullParameter(action, "action");
            Intrinsics.checkNotNullParameter(slide, "slide");
            this.action = action;
            this.slide = slide;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FuxActionOnSlide)) {
                return false;
            }
            FuxActionOnSlide fuxActionOnSlide = (FuxActionOnSlide) obj;
            return Intrinsics.areEqual(this.action, fuxActionOnSlide.action) && Intrinsics.areEqual(this.slide, fuxActionOnSlide.slide);
        }

        @Override
        public final int hashCode() {
            // Hash is action * 31 + slide, consistent with equals comparing both fields.
            return this.slide.hashCode() + (this.action.hashCode() * 31);
        }

        @Override
        public final String toString() {
            return "FuxActionOnSlide(action=" + this.action + ", slide=" + this.slide + ")";
        }
    }

    /**
     * A null action or slide throws before anything is emitted.
     */
    public final void emit(OnboardingAction.SlideAction action, Slide slide) {
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(slide, "slide");
        this.actionSubject.onNext(new FuxActionOnSlide(action, slide));
    }
}
