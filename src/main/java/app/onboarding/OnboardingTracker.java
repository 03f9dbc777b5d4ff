/*
 * Holds the activity and the reporter that onboarding events are reported with, together with the
 * event types. SlideEvent's three subclasses say whether a slide was shown, finished or skipped.
 * ElapsedSlide records a left slide's impression time, exit direction and screen id. Nothing here
 * sends a report; the constructors only reject null arguments.
 */
package app.onboarding;

import android.app.Activity;

import app.analytics.GatheringReporter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reports the onboarding screens' events: each slide left, with the time it was shown and how it was left.
 */
public final class OnboardingTracker {
    public final Activity source;
    public final GatheringReporter reporter;

    public OnboardingTracker(Activity source, GatheringReporter reporter) {
        // These checks throw at construction for a null activity or reporter, so neither field is
        // ever null.
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(reporter, "reporter");
        this.source = source;
        this.reporter = reporter;
    }

    public enum Direction {
        NEXT,
        SKIP
    }

    public static abstract class SlideEvent {
        public final Slide slide;

        public SlideEvent(Slide slide) {
            Intrinsics.checkNotNullParameter(slide, "slide");
            this.slide = slide;
        }

        public final Slide getSlide() {
            return this.slide;
        }

        public static final class Shown extends SlideEvent {
            public Shown(Slide slide) {
                super(slide);
            }
        }

        public static final class Finished extends SlideEvent {
            public Finished(Slide slide) {
                super(slide);
            }
        }

        public static final class Skipped extends SlideEvent {
            public Skipped(Slide slide) {
                super(slide);
            }
        }
    }

    public static final class ElapsedSlide {
        /**
         * impressionTime has no range check here; only exitBy and screenId are checked for null.
         */
        public final long impressionTime;
        public final Direction exitBy;
        public final String screenId;

        public ElapsedSlide(long impressionTime, Direction exitBy, String screenId) {
            Intrinsics.checkNotNullParameter(exitBy, "exitBy");
            Intrinsics.checkNotNullParameter(screenId, "screenId");
            this.impressionTime = impressionTime;
            this.exitBy = exitBy;
            this.screenId = screenId;
        }
    }
}
