/*
 * Closed set of singleton actions a slide can raise: navigation actions (close, done, next, skip)
 * and the two voice choices (enable, disable).
 */
package app.onboarding;

public abstract class OnboardingAction {

    /**
     * Each subclass holds one INSTANCE and does not override equals, so handlers match an action
     * by comparing it to that instance.
     */
    public abstract static class SlideAction extends OnboardingAction {

        public static final class CloseSlide extends SlideAction {
            public static final CloseSlide INSTANCE = new CloseSlide();
        }

        public static final class DoneSlide extends SlideAction {
            public static final DoneSlide INSTANCE = new DoneSlide();
        }

        public static final class NextSlide extends SlideAction {
            public static final NextSlide INSTANCE = new NextSlide();
        }

        public static final class SkipSlide extends SlideAction {
            public static final SkipSlide INSTANCE = new SkipSlide();
        }
    }

    /**
     * Passed to an ActionHandler; VoicePermissionActionHandler throws for any voice action other
     * than these two.
     */
    public abstract static class VoiceAction extends OnboardingAction {

        public static final class DisableVoice extends VoiceAction {
            public static final DisableVoice INSTANCE = new DisableVoice();
        }

        public static final class EnableVoice extends VoiceAction {
            public static final EnableVoice INSTANCE = new EnableVoice();
        }
    }
}
