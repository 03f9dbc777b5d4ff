/*
 * Each user choice gets its own subtype, so a consumer branches on the runtime type and reads that
 * subtype's payload fields. Every constructor rejects null payloads through the Kotlin not-null
 * check, so the fields are never null after construction.
 */
package app.gallazo;

import kotlin.jvm.internal.Intrinsics;

import app.today.AskForReviewAnswer;
import app.today.AskForReviewScreen;
import app.today.widget.PipelineGroup;
import ui.dispatch.ReportPeriod;

/**
 * User actions sent from GallaZoView. Each subtype is a value object with equals and
 * hashCode over its fields.
 */
public abstract class GallaZoEvent {

    /**
     * Carries the chosen report period. Equality compares the period by reference, and toString
     * prints the label PeriodSelection, not the class name.
     */
    public static final class PeriodSelectedEvent extends GallaZoEvent {
        public final ReportPeriod todayWidgetPeriod;

        public PeriodSelectedEvent(ReportPeriod todayWidgetPeriod) {
            Intrinsics.checkNotNullParameter(todayWidgetPeriod, "todayWidgetPeriod");
            this.todayWidgetPeriod = todayWidgetPeriod;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof PeriodSelectedEvent) {
                return this.todayWidgetPeriod == ((PeriodSelectedEvent) obj).todayWidgetPeriod;
            }
            return false;
        }

        public final int hashCode() {
            return this.todayWidgetPeriod.hashCode();
        }

        public final String toString() {
            return "PeriodSelection(todayWidgetPeriod=" + this.todayWidgetPeriod + ')';
        }
    }

    /**
     * Carries the chosen pipeline group. Unlike the other three subtypes, it compares its payload
     * with equals, through areEqual.
     */
    public static final class PipelineSelectedEvent extends GallaZoEvent {
        public final PipelineGroup pipelinesGroup;

        public PipelineSelectedEvent(PipelineGroup pipelinesGroup) {
            Intrinsics.checkNotNullParameter(pipelinesGroup, "pipelinesGroup");
            this.pipelinesGroup = pipelinesGroup;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PipelineSelectedEvent)) {
                return false;
            }
            return Intrinsics.areEqual(this.pipelinesGroup, ((PipelineSelectedEvent) obj).pipelinesGroup);
        }

        public final int hashCode() {
            return this.pipelinesGroup.hashCode();
        }

        public final String toString() {
            return "PipelineSelection(pipelinesGroup=" + this.pipelinesGroup + ')';
        }
    }

    /**
     * Asks for a move to the given NavigationSection. It compares by reference and prints as
     * Navigate(...).
     */
    public static final class NavigateEvent extends GallaZoEvent {
        public final NavigationSection screen;

        public NavigateEvent(NavigationSection screen) {
            Intrinsics.checkNotNullParameter(screen, "screen");
            this.screen = screen;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof NavigateEvent) {
                return this.screen == ((NavigateEvent) obj).screen;
            }
            return false;
        }

        public final int hashCode() {
            return this.screen.hashCode();
        }

        public final String toString() {
            return "Navigate(screen=" + this.screen + ')';
        }
    }

    /**
     * Pairs the feedback prompt that was shown with the user's answer; both fields are compared by
     * reference.
     */
    public static final class AskForFeedbackResponse extends GallaZoEvent {
        public final AskForReviewScreen askForReviewScreen;
        public final AskForReviewAnswer userResponse;

        public AskForFeedbackResponse(AskForReviewScreen askForReviewScreen, AskForReviewAnswer userResponse) {
            Intrinsics.checkNotNullParameter(askForReviewScreen, "askForReviewScreen");
            Intrinsics.checkNotNullParameter(userResponse, "userResponse");
            this.askForReviewScreen = askForReviewScreen;
            this.userResponse = userResponse;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AskForFeedbackResponse)) {
                return false;
            }
            AskForFeedbackResponse askForFeedbackResponse = (AskForFeedbackResponse) obj;
            return this.askForReviewScreen == askForFeedbackResponse.askForReviewScreen && this.userResponse == askForFeedbackResponse.userResponse;
        }

        public final int hashCode() {
            // The hash is 31 times the screen hash plus the answer hash; screen hash 3 and answer
            // hash 5 give 3 * 31 + 5 = 98.
            return this.userResponse.hashCode() + (this.askForReviewScreen.hashCode() * 31);
        }

        public final String toString() {
            return "AskForFeedbackUserResponse(askForReviewScreen=" + this.askForReviewScreen + ", userResponse=" + this.userResponse + ')';
        }
    }
}
