/*
 * Holds the analytics dependency and defines the event types for the ask-for-review flow. Two
 * event classes only forward a name and payload to the combined-event base. The response event
 * records which screen was shown and what the user answered.
 */
package app.mirolix;

import app.analytics.events.BaseAnalyticsEvent;
import kotlin.jvm.internal.Intrinsics;
import app.today.AskForReviewAnswer;
import app.today.AskForReviewScreen;
import analytics.Analytics;
import analytics.AnalyticsEvent;

import com.google.gson.JsonObject;

import java.util.Locale;

public final class ReviewAnalytics {
    public final Analytics analytics;

    public ReviewAnalytics(Analytics analytics) {
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.analytics = analytics;
    }

    /**
     * Carries no logic of its own; the name and payload go straight to the base class.
     */
    public static final class AskForReviewEvent extends AnalyticsEvent.CombinedEvent {
        public AskForReviewEvent(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload eventPayload) {
            super(eventName, eventPayload);
        }
    }

    public static final class AskForReviewResponseEvent extends BaseAnalyticsEvent {

        public final AskForReviewScreen screen;

        public final AskForReviewAnswer userAnswer;


        /**
         * Both arguments are required, so a null fails at construction rather than when metadata
         * is written.
         */
        public AskForReviewResponseEvent(AskForReviewScreen screen, AskForReviewAnswer userAnswer) {
            Intrinsics.checkNotNullParameter(screen, "screen");
            Intrinsics.checkNotNullParameter(userAnswer, "userAnswer");

            this.screen = screen;
            this.userAnswer = userAnswer;
        }

        @Override
        public final void addMetadata(JsonObject kVar) {
            Intrinsics.checkNotNullParameter(kVar, "metadata");
            // toLowerCase(Locale.ROOT) keeps values the same under any default locale, such as
            // Turkish, for constant names containing "I".
            String lowerCase = this.screen.name().toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
            kVar.addProperty("screen", lowerCase);
            String lowerCase2 = this.userAnswer.name().toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase2, "toLowerCase(...)");
            kVar.addProperty("response", lowerCase2);
        }

        @Override
        public final String name() {
            // The event name is fixed; the screen and answer travel only in the metadata.
            return "AskForReviewResponse";
        }
    }

    public static final class ReviewScreenEvent extends AnalyticsEvent.CombinedEvent {

        public ReviewScreenEvent(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload eventPayload) {
            super(eventName, eventPayload);
        }
    }
}
